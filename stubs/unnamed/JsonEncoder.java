// Stand-in for Firebase's ObjectEncoder and ValueEncoder: writes one value through the stream encoder.
package unnamed;

import java.io.IOException;

public interface JsonEncoder {
    void encode(Object value, JsonStreamEncoder out) throws IOException;
}
