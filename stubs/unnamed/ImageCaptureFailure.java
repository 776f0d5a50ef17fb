// Stand-in for CameraX's ImageCaptureException.
package unnamed;

public final class ImageCaptureFailure extends Exception {
    public final int code;

    public ImageCaptureFailure(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
