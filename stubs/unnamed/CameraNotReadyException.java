// Stand-in for the scanner plugin's exception for a camera that is not bound yet.
package unnamed;

public final class CameraNotReadyException extends Exception {
}
