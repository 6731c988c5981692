/*
 * For any type whose raw class is the configured class or one of its subclasses, create builds a
 * ReflectiveObjectAdapter around the next adapter in Gson's chain. For all other types it returns
 * null, so Gson tries the next factory.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import io.gsonfire.ClassConfig;

public final class ReflectiveObjectFactory implements TypeAdapterFactory {
    private final ClassConfig accessors;

    public ReflectiveObjectFactory(ClassConfig accessors) {
        this.accessors = accessors;
    }

    @Override
    public TypeAdapter create(Gson mapper, TypeToken type) {
        if (this.accessors.getConfiguredClass().isAssignableFrom(type.getRawType())) {
            // getDelegateAdapter(this, ...) skips this factory, so the adapter's delegate is not
            // another ReflectiveObjectAdapter.
            return new ReflectiveObjectAdapter(type.getRawType(), this.accessors, mapper.getDelegateAdapter(this, type), mapper);
        }
        return null;
    }
}
