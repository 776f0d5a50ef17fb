// Stand-in for the scanner plugin's camera controller.
package unnamed;

public final class ScannerController {
    // Null until the camera is bound.
    public CameraHandle camera;
}
