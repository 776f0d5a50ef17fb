// Stand-in for the view that receives committed content (AndroidX's OnReceiveContentViewBehavior): answers what it did not take, null when it took all.
package unnamed;

public interface ReceivingView {
    Object onReceiveContent(Object content);
}
