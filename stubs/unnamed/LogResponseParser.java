// Stand-in for the data transport's LogResponse: the server's reply.
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public final class LogResponseParser {
    public long nextRequestWaitMillis;

    public static LogResponseParser parse(Reader reader) throws IOException {
        LogResponseParser response = new LogResponseParser();
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            if (!json.nextName().equals("nextRequestWaitMillis")) {
                json.skipValue();
            } else if (json.peek() == JsonToken.STRING) {
                response.nextRequestWaitMillis = Long.parseLong(json.nextString());
            } else {
                response.nextRequestWaitMillis = json.nextLong();
            }
        }
        json.endObject();
        // Here a reply without nextRequestWaitMillis leaves it at 0, while the data transport's
        // parser throws IOException for a missing field.
        return response;
    }
}
