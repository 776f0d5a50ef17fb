// Stand-in for the camera plugin's reply callback of an instance manager call.
package unnamed;

public final class ApiCallback {
    public final ApiHandler handler;

    public ApiCallback(ApiHandler handler) {
        this.handler = handler;
    }
}
