// Stand-in for the camera plugin's removeStrongReference call: the identifier it is for.
package unnamed;

public final class ReferenceIdHolder {
    public final long identifier;

    public ReferenceIdHolder(long identifier) {
        this.identifier = identifier;
    }
}
