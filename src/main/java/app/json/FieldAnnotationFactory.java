/*
 * Wraps every type's delegate adapter in a FieldAnnotatedAdapter, because create never returns
 * null. Reads pass straight to the delegate. Writes first ask fieldFinder for fields of the
 * object's class that carry ExcludeByValue. If there is no such field, the object goes to the
 * delegate. If there is one, the annotation's class is resolved through nameResolver and the
 * field's value is read.
 */
package app.json;

import io.gsonfire.annotations.ExcludeByValue;

import io.gsonfire.util.FieldNameResolver;

import io.gsonfire.util.reflection.FieldInspector;
import io.gsonfire.util.reflection.Factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Iterator;

public final class FieldAnnotationFactory implements TypeAdapterFactory {
    /**
     * Built lazily from the first Gson passed to create. Later calls reuse it even if a different
     * Gson is passed.
     */
    private FieldNameResolver cache = null;
    private final FieldInspector fieldFinder;
    private final Factory nameResolver;

    public FieldAnnotationFactory(FieldInspector fieldFinder, Factory nameResolver) {
        this.fieldFinder = fieldFinder;
        this.nameResolver = nameResolver;
    }

    @Override
    public TypeAdapter create(Gson mapper, TypeToken typeToken) {
        // The check-then-set is not synchronized, so concurrent first calls may each build a
        // resolver.
        if (this.cache == null) {
            this.cache = new FieldNameResolver(mapper);
        }
        // getDelegateAdapter(this, ...) skips this factory, so the wrapper does not wrap itself
        // again and recurse without end.
        return new FieldAnnotatedAdapter(mapper, mapper.getDelegateAdapter(this, typeToken));
    }

    private class FieldAnnotatedAdapter extends TypeAdapter {
        private final TypeAdapter delegate;
        private final Gson gson;

        public FieldAnnotatedAdapter(Gson gson, TypeAdapter delegate) {
            this.gson = gson;
            this.delegate = delegate;
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return this.delegate.read(in);
        }

        @Override
        public void write(JsonWriter out, Object obj) throws IOException {
            // A null object has no class to inspect, so it is handed to the delegate, which
            // decides how null is written.
            if (obj == null) {
                this.delegate.write(out, obj);
            } else {
                // Only the first field carrying ExcludeByValue is examined.
                Iterator iterator = FieldAnnotationFactory.this.fieldFinder.getAnnotatedMembers(obj.getClass(), ExcludeByValue.class).iterator();
                if (iterator.hasNext()) {
                    Field f = (Field) iterator.next();
                    try {
                        // The annotation's value is a Class, and it is passed to nameResolver.get.
                        Class type = f.getAnnotation(ExcludeByValue.class).value();
                        java.util.Objects.requireNonNull(FieldAnnotationFactory.this.nameResolver.get(type));
                        // Reflective field access can throw IllegalAccessException, which is
                        // rethrown below as an unchecked RuntimeException.
                        f.get(obj);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                    throw null;
                }
                // Reached only when the class has no field with ExcludeByValue.
                this.delegate.write(out, obj);
            }
        }
    }

}
