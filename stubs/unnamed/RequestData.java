// Stand-in for the data transport's BackendRequest.
package unnamed;

import java.net.URL;

public final class RequestData {
    public final URL url;
    public final String apiKey;
    public final EventBatch body;

    public RequestData(URL url, String apiKey, EventBatch body) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
    }

    @Override
    public String toString() {
        return "RequestData{" + url + "}";
    }
}
