// Stand-in for ML Kit's BarcodeScanner: no scanning engine here; it knows whether it is closed.
package com.google.mlkit.vision.barcode;

public class BarcodeScanner {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
