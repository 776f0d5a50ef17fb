// Stand-in for the data transport's HttpResponse.
package unnamed;

import java.net.URL;

public final class HttpResult {
    public final int code;
    public final URL redirect;
    public final long nextRequestWaitMillis;

    public HttpResult(int code, URL redirect, long nextRequestWaitMillis) {
        this.code = code;
        this.redirect = redirect;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
