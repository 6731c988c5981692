package app.json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.gsonfire.util.Mapper;

import java.io.IOException;
import java.util.Map;

public class ClassMapFactory implements TypeAdapterFactory {
    private final Map adapters;

    public ClassMapFactory(Map adapters) {
        this.adapters = adapters;
    }

    private Mapper lookupHierarchy(Class cls) {
        // Climbs the superclass chain until getSuperclass returns null; for an interface only the
        // class itself is visited.
        while (cls != null) {
            // R8 had left a stub here; this is the library lookup (first mapper up the chain)
            Mapper mapper = (Mapper) this.adapters.get(cls);
            if (mapper != null) {
                return mapper;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    @Override
    public TypeAdapter create(final Gson mapper, TypeToken typeToken) {
        // A type with no mapper up its chain gets the delegate as is; otherwise its value is
        // written inside an object under the name the mapper gives it, and read back from there.
        final TypeAdapter delegate = mapper.getDelegateAdapter(this, typeToken);
        final Mapper found = lookupHierarchy(typeToken.getRawType());
        if (found == null) {
            return delegate;
        }
        return new NullSafeAdapter(new TypeAdapter() {
            @Override
            public void write(JsonWriter out, Object obj) throws IOException {
                JsonObject wrapper = new JsonObject();
                wrapper.add((String) found.map(obj), delegate.toJsonTree(obj));
                mapper.toJson(wrapper, out);
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                in.beginObject();
                in.nextName();
                Object obj = delegate.read(in);
                in.endObject();
                return obj;
            }
        });
    }
}
