package unnamed;

/** A channel call waiting for the user's answer to a permission request. */
public final class ki0 {
    public final PermissionResultCallback result;

    public ki0(PermissionResultCallback result) {
        this.result = result;
    }

    public void d(boolean granted) {
        result.success(granted);
    }
}
