// Stand-in for Firebase's JsonDataEncoderBuilder: the encoders by class; the batch's is built in.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class JsonEncoderConfig {
    public final Map<Class<?>, JsonEncoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, JsonEncoder> valueEncoders = new HashMap<>();
    public final JsonEncoder fallbackEncoder = (value, out) -> {
        throw new EncodeFailureException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };
    public boolean ignoreNullValues;

    public JsonEncoderConfig() {
        objectEncoders.put(EventBatch.class, (batch, out) -> out.add("logRequest", ((EventBatch) batch).events));
    }
}
