/*
 * Makes a chosen enum type, and any subtype, read as defaultValue whenever the delegate returns
 * null. Writes are passed through unchanged. For other types create returns null, so Gson moves on
 * to its next factory.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NullDefaultEnumFactory implements TypeAdapterFactory {

    private final Class enumType;
    private final Enum defaultValue;

    public NullDefaultEnumFactory(Class enumType, Enum defaultValue) {
        this.enumType = enumType;
        this.defaultValue = defaultValue;
    }

    @Override
    public TypeAdapter create(Gson mapper, TypeToken typeToken) {
        // The check uses isAssignableFrom, so subclasses of enumType also match.
        if (enumType.isAssignableFrom(typeToken.getRawType())) {
            final TypeAdapter delegate = mapper.getDelegateAdapter(this, typeToken);
            // NullSafeAdapter consumes a JSON null literal before this read runs. The default
            // therefore applies only when the delegate returns null for a non-null token.
            return new NullSafeAdapter(new TypeAdapter() {

                @Override
                public Object read(JsonReader in) throws IOException {
                    Object obj = delegate.read(in);
                    return obj != null ? obj : defaultValue;
                }

                @Override
                public void write(JsonWriter out, Object obj) throws IOException {
                    delegate.write(out, obj);
                }
            });
        }
        return null;
    }

}
