package app.json;

import ja.d_2;
import ja.s_2;
import ja.t_2;

import qa.a_2;

import zd.Accessors;

public final class ReflectiveObjectFactory implements t_2 {
    private final Accessors accessors;

    public ReflectiveObjectFactory(Accessors accessors) {
        this.accessors = accessors;
    }

    @Override
    public s_2 b(d_2 mapper, a_2 type) {
        // Matches getRootType and all its subtypes; other types get null.
        if (this.accessors.getRootType().isAssignableFrom(type.d())) {
            return new ReflectiveObjectAdapter(type.d(), this.accessors, mapper.p(this, type), mapper);
        }
        return null;
    }
}
