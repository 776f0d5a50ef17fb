// Stand-in for the background jobs: 9 gets the messaging token; 17 runs a request's fetch.
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                CompletionSource source = (CompletionSource) second;
                try {
                    source.setResult(((FirebaseMessaging) first).blockingGetToken());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
            }
            default: {
                RequestData request = (RequestData) first;
                Completer completer = (Completer) second;
                try (InputStream in = request.url.openStream()) {
                    completer.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    completer.setException(e);
                }
            }
        }
    }
}
