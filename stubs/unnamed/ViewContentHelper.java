// Stand-in for AndroidX's ViewCompat.performReceiveContent.
package unnamed;

public final class ViewContentHelper {
    /** Answers what the view did not take, null when it took all. */
    public static Object performReceiveContent(ReceivingView view, Object content) {
        // Skips any OnReceiveContentListener, which ViewCompat consults first.
        return view.onReceiveContent(content);
    }
}
