package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.gsonfire.util.SimpleIterable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public final class CollectionAdapter extends TypeAdapter
{
    private final Gson gson;
    private final Type elementType;

    public CollectionAdapter(Gson ctx, Type elementType) {
        this.gson = ctx;
        this.elementType = elementType;
    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        writeCollection(out, (SimpleIterable) obj);
    }

    @Override
    public SimpleIterable read(JsonReader in) throws IOException {
        // A JSON null yields a null SimpleIterable rather than an empty one.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Elements are collected in read order, then handed to SimpleIterable.of.
        Collection collection = new ArrayList();
        in.beginArray();
        while (in.hasNext()) {
            // Each element is read as the declared element type and added as read, duplicates
            // included.
            Object element = this.gson.fromJson(in, this.elementType);
            collection.add(element);
        }
        in.endArray();
        return SimpleIterable.of(collection);
    }

    public void writeCollection(JsonWriter out, SimpleIterable collection) throws IOException {
        // A null collection is written with out.nullValue(), matching null on read.
        if (collection != null) {
            out.beginArray();
            for (Object entry : collection) {
                // Uses each entry's runtime class, not elementType; a null entry is written
                // as JSON null.
                if (entry == null) {
                    out.nullValue();
                    continue;
                }
                this.gson.toJson(entry, entry.getClass(), out);
            }
            out.endArray();
            return;
        }
        out.nullValue();
    }
}
