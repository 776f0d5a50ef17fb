// Stand-in for CameraX's LiveDataObservable: its current data, read on its owner's executor.
package unnamed;

public final class BufferSource {
    public final SourceOwner owner;
    public volatile Object data;

    public BufferSource(SourceOwner owner) {
        this.owner = owner;
    }
}
