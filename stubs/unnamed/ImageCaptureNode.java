// Stand-in for CameraX's CaptureNode: hands images and capture errors to its output edges.
package unnamed;

public final class ImageCaptureNode {
    public Object currentRequest;
    public final ValueConsumer imageEdge;
    public final ValueConsumer errorEdge;

    public ImageCaptureNode(ValueConsumer imageEdge, ValueConsumer errorEdge) {
        this.imageEdge = imageEdge;
        this.errorEdge = errorEdge;
    }

    public void onImageAcquired(ImageHandle image) {
        imageEdge.accept(image);
    }

    public void sendCaptureError(CaptureError error) {
        errorEdge.accept(error);
    }
}
