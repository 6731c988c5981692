/*
 * Handles JSON null on both sides so that the wrapped delegate only ever sees non-null values and
 * tokens.
 */
package app.json;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/*
 * Allows the JSON to represent the value "null" instead of omitting values.
 */
public final class NullSafeAdapter extends TypeAdapter {
    private final TypeAdapter delegate;

    public NullSafeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // peek does not consume the token, so the delegate still receives the full value.
        if (in.peek() != JsonToken.NULL) {
            return this.delegate.read(in);
        }
        // Consumes the null token so the reader moves past it. Skipping this would leave the
        // stream stuck on null.
        in.nextNull();
        return null;
    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        if (obj == null) {
            out.nullValue();
        } else {
            this.delegate.write(out, obj);
        }
    }
}
