// Stand-in for AndroidX's InputContentInfoCompat.
package unnamed;

public final class InputContentInfoWrapper {
    public final InputContentInfoImpl impl;

    public InputContentInfoWrapper(InputContentInfoImpl impl) {
        this.impl = impl;
    }
}
