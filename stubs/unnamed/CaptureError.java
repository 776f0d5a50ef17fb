// Stand-in for CameraX's ProcessingNode.InputPacket error: a failure for one request.
package unnamed;

public final class CaptureError {
    public final int requestId;
    public final ImageCaptureFailure failure;

    public CaptureError(int requestId, ImageCaptureFailure failure) {
        this.requestId = requestId;
        this.failure = failure;
    }
}
