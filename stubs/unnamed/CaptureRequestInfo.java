// Stand-in for CameraX's ProcessingRequest.
package unnamed;

public final class CaptureRequestInfo {
    public final int requestId;

    public CaptureRequestInfo(int requestId) {
        this.requestId = requestId;
    }
}
