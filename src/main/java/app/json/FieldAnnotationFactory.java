package app.json;

import androidx.appcompat.app.v_2;

import ae.FieldAnnotation;

import de.MapperContext;

import ee.FieldScanner;
import ee.NameResolver;

import ja.d_2;
import ja.s_2;
import ja.t_2;

import ra.c_2;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Iterator;

public final class FieldAnnotationFactory implements t_2 {
    /**
     * Built from the first mapper passed to b and kept; later mappers do not replace it.
     */
    private MapperContext cache = null;
    private final FieldScanner fieldFinder;
    private final NameResolver nameResolver;

    public FieldAnnotationFactory(FieldScanner fieldFinder, NameResolver nameResolver) {
        this.fieldFinder = fieldFinder;
        this.nameResolver = nameResolver;
    }

    @Override
    public s_2 b(d_2 mapper, qa.a_2 typeToken) {
        if (this.cache == null) {
            this.cache = new MapperContext(mapper);
        }
        // Every type is wrapped; this factory applies no type filter.
        return new FieldAnnotatedAdapter(mapper, mapper.p(this, typeToken));
    }

    private class FieldAnnotatedAdapter extends s_2 {
        private final s_2 delegate;
        private final d_2 gson;

        public FieldAnnotatedAdapter(d_2 gson, s_2 delegate) {
            this.gson = gson;
            this.delegate = delegate;
        }

        @Override
        public Object c(ra.a_2 in) throws IOException {
            // Reading passes straight through; only writing looks at annotations.
            return this.delegate.c(in);
        }

        @Override
        public void e(c_2 out, Object obj) {
            // Null skips the field scan and goes directly to the delegate.
            if (obj == null) {
                this.delegate.e(out, obj);
            } else {
                // Only the first field carrying FieldAnnotation is examined.
                Iterator iterator = FieldAnnotationFactory.this.fieldFinder.find(obj.getClass(), FieldAnnotation.class).iterator();
                if (iterator.hasNext()) {
                    Field f = (Field) iterator.next();
                    try {
                        Class type = f.getAnnotation(FieldAnnotation.class).value();
                        v_2.a(FieldAnnotationFactory.this.nameResolver.resolve(type));
                        f.get(obj);
                    } catch (IllegalAccessException e) {
                        // e declares no checked exceptions, so the reflection failure is rethrown
                        // unchecked.
                        throw new RuntimeException(e);
                    }
                    throw null;
                }
                // Reached only when the class has no field with FieldAnnotation.
                this.delegate.e(out, obj);
            }
        }
    }

}
