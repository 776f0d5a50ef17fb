// Stand-in for Flutter's KeyEventChannel.EventResponseHandler.
package unnamed;

public interface KeyEventResponder {
    void onHandled(boolean handled);
}
