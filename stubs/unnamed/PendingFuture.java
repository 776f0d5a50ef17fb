// Stand-in for Guava's ListenableFuture as CameraX hands it out; Guava's AbstractFuture does the work.
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public class PendingFuture extends AbstractFuture<Object> {
    // What the completer's resolver said the future is for.
    public Object tag;

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
