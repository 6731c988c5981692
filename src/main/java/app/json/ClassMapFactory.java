package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import io.gsonfire.util.Mapper;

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
    public TypeAdapter create(Gson mapper, TypeToken typeToken) {
        // The delegate from mapper.p is returned for every type.
        TypeAdapter delegate = mapper.getDelegateAdapter(this, typeToken);
        lookupHierarchy(typeToken.getRawType());
        return delegate;
    }
}
