package app.json;

import androidx.appcompat.app.v_2;

import ja.d_2;
import ja.s_2;
import ja.t_2;

import qa.a_2;

import de.ClassMap;

import java.util.Map;

public class ClassMapFactory implements t_2 {
    private final Map adapters;

    public ClassMapFactory(Map adapters) {
        this.adapters = adapters;
    }

    private ClassMap lookupHierarchy(Class cls) {
        // Climbs the superclass chain until getSuperclass returns null; for an interface only the
        // class itself is visited.
        while (cls != null) {
            v_2.a(this.adapters.get(cls));
            cls = cls.getSuperclass();
        }
        return null;
    }

    @Override
    public s_2 b(d_2 mapper, a_2 typeToken) {
        // The delegate from mapper.p is returned for every type.
        s_2 delegate = mapper.p(this, typeToken);
        lookupHierarchy(typeToken.d());
        return delegate;
    }
}
