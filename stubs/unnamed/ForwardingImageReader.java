// Stand-in for CameraX's forwarding image reader: counts images, hands the latest on.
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
