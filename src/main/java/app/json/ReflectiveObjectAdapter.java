package app.json;

import androidx.appcompat.app.v_2;

import ja.d_2;
import ja.i_2;
import ja.l_2;
import ja.s_2;

import ra.a_2;
import ra.c_2;

import zd.AccessHook;
import zd.Accessors;

import java.util.Collection;
import java.util.Iterator;

public final class ReflectiveObjectAdapter extends s_2
{
    private final CallbackInvoker invoker = new CallbackInvoker();
    private final Accessors accessors;
    private final d_2 gson;
    private final s_2 delegate;
    private final Class type;

    public ReflectiveObjectAdapter(Class type, Accessors accessors, s_2 delegate, d_2 gson) {
        this.accessors = accessors;
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    private Object readDelegate(i_2 tree) {
        return this.delegate.a(tree);
    }

    private void applyPostReads(Object object, i_2 tree) {
        for (AccessHook p : (Collection<AccessHook>) this.accessors.getHooks()) {
            p.postRead(object, tree, this.gson);
        }
    }

    private void applyPreWrites(i_2 tree, Object object) {
        for (AccessHook p : (Collection<AccessHook>) this.accessors.getHooks()) {
            p.preWrite(tree, object, this.gson);
        }
    }

    private void verifyNoConflicts(i_2 tree) {
        Iterator iterator = this.accessors.getConflicts().iterator();
        if (iterator.hasNext()) {
            v_2.a(iterator.next());
            throw null;
        }
    }

    @Override
    public Object c(a_2 in) {
        // The input is read fully into tree first, because the conflict check, the delegate and
        // every hook all read that same tree.
        i_2 tree = new l_2().a(in);
        // Conflicts are checked before the delegate builds the object.
        verifyNoConflicts(tree);
        Object object = readDelegate(tree);
        // Annotated callbacks run before the accessor hooks.
        if (this.accessors.hasCallbacks()) {
            this.invoker.runPostRead(object, tree, this.gson);
        }
        applyPostReads(object, tree);
        return object;
    }

    @Override
    public void e(c_2 out, Object obj) {
        if (this.accessors.hasCallbacks()) {
            // PreWrite callbacks run on obj before the delegate converts it, so their effects are
            // in the tree.
            this.invoker.runPreWrite(obj);
        }
        i_2 tree = this.delegate.d(obj);
        // Hooks run after conversion and see both the tree and the source object.
        applyPreWrites(tree, obj);
        // The output comes from the tree as the hooks left it, not from obj directly.
        this.gson.x(tree, out);
    }

}
