/*
 * Adds gson-fire hooks around a delegate adapter by working through a JsonElement tree. On read,
 * the whole value is parsed, preprocessors are checked, and the delegate builds the object. Then,
 * if hooks are enabled, PostDeserialize methods run, followed by each PostProcessor's
 * postDeserialize. On write, PreSerialize methods run first, the delegate builds a tree, the
 * post-processors may change that tree, and then it is written. The ClassConfig, Gson and
 * CallbackInvoker are shared by both directions.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.gsonfire.PostProcessor;
import io.gsonfire.ClassConfig;

import java.util.Collection;
import java.util.Iterator;

public final class ReflectiveObjectAdapter extends TypeAdapter
{
    private final CallbackInvoker invoker = new CallbackInvoker();
    private final ClassConfig accessors;
    private final Gson gson;
    private final TypeAdapter delegate;
    private final Class type;

    public ReflectiveObjectAdapter(Class type, ClassConfig accessors, TypeAdapter delegate, Gson gson) {
        this.accessors = accessors;
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }

    /**
     * The object is built from the parsed tree, not from the stream, so the same tree stays
     * available to the later steps.
     */
    private Object readDelegate(JsonElement tree) {
        return this.delegate.fromJsonTree(tree);
    }

    private void applyPostReads(Object object, JsonElement tree) {
        // Post-processors run in the collection's order, each receiving the object, its source
        // tree and the Gson.
        for (PostProcessor p : (Collection<PostProcessor>) this.accessors.getPostProcessors()) {
            p.postDeserialize(object, tree, this.gson);
        }
    }

    private void applyPreWrites(JsonElement tree, Object object) {
        // Each post-processor gets the tree the delegate produced and may change it before it is
        // written.
        for (PostProcessor p : (Collection<PostProcessor>) this.accessors.getPostProcessors()) {
            p.postSerialize(tree, object, this.gson);
        }
    }

    private void verifyNoConflicts(JsonElement tree) {
        Iterator iterator = this.accessors.getPreProcessors().iterator();
        if (iterator.hasNext()) {
            java.util.Objects.requireNonNull(iterator.next());
            throw null;
        }
    }

    @Override
    public Object read(JsonReader in) {
        // The whole value is parsed up front so that hooks and post-processors see exactly the
        // tree the object was built from.
        JsonElement tree = new JsonParser().parse(in);
        verifyNoConflicts(tree);
        Object object = readDelegate(tree);
        if (this.accessors.isHooksEnabled()) {
            this.invoker.runPostRead(object, tree, this.gson);
        }
        // This runs after the PostDeserialize hooks, so post-processors see any changes those
        // hooks made.
        applyPostReads(object, tree);
        return object;
    }

    @Override
    public void write(JsonWriter out, Object obj) {
        if (this.accessors.isHooksEnabled()) {
            // PreSerialize callbacks run on obj before the delegate converts it, so their effects are
            // in the tree.
            this.invoker.runPreWrite(obj);
        }
        JsonElement tree = this.delegate.toJsonTree(obj);
        // postSerialize may edit the tree in place, and those edits are what the next line writes
        // out.
        applyPreWrites(tree, obj);
        // The tree is written through Gson, so the JsonWriter's settings, such as null handling
        // and indentation, apply.
        this.gson.toJson(tree, out);
    }

}
