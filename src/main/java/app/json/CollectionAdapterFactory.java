package app.json;

import ja.d_2;
import ja.s_2;
import ja.t_2;

import qa.a_2;

import de.ObjectList;

import java.lang.reflect.ParameterizedType;

// This adapter factory creates CollectionAdapters
public final class CollectionAdapterFactory implements t_2 {
    @Override
    public s_2 b(d_2 mapper, a_2 typeToken) {
        // Exact class match only; subclasses of ObjectList get null.
        if (typeToken.d() != ObjectList.class) {
            return null;
        }
        // The first type argument becomes the element type; a raw ObjectList falls back to
        // Object.class.
        if (typeToken.e() instanceof ParameterizedType) {
            return new CollectionAdapter(mapper, ((ParameterizedType) typeToken.e()).getActualTypeArguments()[0]);
        }
        return new CollectionAdapter(mapper, Object.class);
    }
}
