package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import io.gsonfire.util.SimpleIterable;

import java.lang.reflect.ParameterizedType;

// This adapter factory creates CollectionAdapters
public final class CollectionAdapterFactory implements TypeAdapterFactory {
    @Override
    public TypeAdapter create(Gson mapper, TypeToken typeToken) {
        // Exact class match only; subclasses of SimpleIterable get null.
        if (typeToken.getRawType() != SimpleIterable.class) {
            return null;
        }
        // The first type argument becomes the element type; a raw SimpleIterable falls back to
        // Object.class.
        if (typeToken.getType() instanceof ParameterizedType) {
            return new CollectionAdapter(mapper, ((ParameterizedType) typeToken.getType()).getActualTypeArguments()[0]);
        }
        return new CollectionAdapter(mapper, Object.class);
    }
}
