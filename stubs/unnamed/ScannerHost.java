// Stand-in for the scanner plugin's host.
package unnamed;

public final class ScannerHost {
    public ScannerController controller;
}
