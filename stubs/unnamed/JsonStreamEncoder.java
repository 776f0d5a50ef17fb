// Stand-in for Firebase's JsonValueObjectEncoderContext: writes an object as JSON through the encoders.
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonStreamEncoder {
    public final JsonWriter jsonWriter;
    private final Map<Class<?>, JsonEncoder> objectEncoders;
    private final Map<Class<?>, JsonEncoder> valueEncoders;
    private final JsonEncoder fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonStreamEncoder(Writer writer, Map<Class<?>, JsonEncoder> objectEncoders,
            Map<Class<?>, JsonEncoder> valueEncoders, JsonEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonStreamEncoder encode(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof String) {
            jsonWriter.value((String) value);
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection<?>) value) {
                encode(element);
            }
            jsonWriter.endArray();
        } else if (valueEncoders.containsKey(value.getClass())) {
            valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            JsonEncoder encoder = objectEncoders.getOrDefault(value.getClass(), fallbackEncoder);
            jsonWriter.beginObject();
            encoder.encode(value, this);
            jsonWriter.endObject();
        }
        return this;
    }

    /** Writes one field of the object being encoded. */
    public JsonStreamEncoder add(String name, Object value) throws IOException {
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(name);
        return encode(value);
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
