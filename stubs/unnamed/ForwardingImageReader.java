// Stand-in for CameraX's forwarding image reader: counts the images it is told of and hands the
// latest one on.
package unnamed;

public final class ForwardingImageReader {
    public final Object lock = new Object();
    public int imageCount;
    public final ValueConsumer consumer;

    public ForwardingImageReader(ValueConsumer consumer) {
        this.consumer = consumer;
    }

    public void dispatchImages(ImageReaderHandle reader) {
        ImageHandle image = reader.acquireLatestImage();
        if (image != null) {
            consumer.accept(image);
        }
    }
}
