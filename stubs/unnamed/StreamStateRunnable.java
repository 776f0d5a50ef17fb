// Stand-in for CameraX's fetchData runnable: hands the source's data to the completer.
package unnamed;

public final class StreamStateRunnable implements Runnable {
    public final BufferSource source;
    public final Completer completer;

    public StreamStateRunnable(BufferSource source, Completer completer, int kind) {
        this.source = source;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(source.data);
    }
}
