package app.json;

import ja.d_2;
import ja.s_2;

import ra.a_2;
import ra.b_2;
import ra.c_2;

import de.ObjectList;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public final class CollectionAdapter extends s_2
{
    private final d_2 gson;
    private final Type elementType;

    public CollectionAdapter(d_2 ctx, Type elementType) {
        this.gson = ctx;
        this.elementType = elementType;
    }

    @Override
    public void e(c_2 out, Object obj) {
        writeCollection(out, (ObjectList) obj);
    }

    @Override
    public ObjectList c(a_2 in) throws IOException {
        // A JSON null yields a null ObjectList rather than an empty one.
        if (in.t0() == b_2.NULL) {
            in.m0();
            return null;
        }
        // Elements are collected in read order, then handed to ObjectList.of.
        Collection collection = new ArrayList();
        in.a();
        while (in.D()) {
            // Each element is read as the declared element type and added as read, duplicates
            // included.
            Object element = this.gson.l(in, this.elementType);
            collection.add(element);
        }
        in.l();
        return ObjectList.of(collection);
    }

    public void writeCollection(c_2 out, ObjectList collection) {
        // A null collection is written with out.Q(), matching null on read.
        if (collection != null) {
            out.f();
            for (Object entry : collection) {
                // Uses each entry's runtime class, not elementType; a null entry makes getClass
                // throw NullPointerException.
                this.gson.z(entry, entry.getClass(), out);
            }
            out.l();
            return;
        }
        out.Q();
    }
}
