// Stand-in for io.realm.DynamicRealm (Realm): a Realm read and written by class and field names, as
// a migration sees it. Its schema and rows are kept in memory, one per configured path, apart from
// the typed objects of Realm.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DynamicRealm {
    private static final Map<String, RealmSchema> SCHEMAS = new HashMap<>();

    private final RealmSchema schema;

    private DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        synchronized (SCHEMAS) {
            return new DynamicRealm(SCHEMAS.computeIfAbsent(configuration.getPath(), path -> new RealmSchema()));
        }
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema objectSchema = objectSchema(className);
        DynamicRealmObject row = new DynamicRealmObject(objectSchema);
        objectSchema.rows.add(row);
        return row;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(new ArrayList<>(objectSchema(className).rows));
    }

    private RealmObjectSchema objectSchema(String className) {
        RealmObjectSchema objectSchema = schema.get(className);
        if (objectSchema == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return objectSchema;
    }
}
