// Stand-in for io.realm.DynamicRealmObject (Realm): a row of a DynamicRealm class, read and written
// by field name. Values are checked against the class's fields and turned into the field's type.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject extends RealmObject {
    private final RealmObjectSchema schema;
    final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
        for (Map.Entry<String, RealmObjectSchema.FieldInfo> field : schema.fields.entrySet()) {
            RealmObjectSchema.FieldInfo info = field.getValue();
            values.put(field.getKey(), info.type == RealmList.class ? new RealmList<DynamicRealmObject>()
                    : info.nullable ? null : RealmObjectSchema.defaultValue(info.type));
        }
        realmStore = schema.rows;
    }

    Object get(String fieldName) {
        schema.field(fieldName);
        return values.get(fieldName);
    }

    public boolean getBoolean(String fieldName) {
        Object value = get(fieldName);
        if (value == null) {
            throw new IllegalStateException("Field '" + fieldName + "' is null");
        }
        return (Boolean) value;
    }

    public int getInt(String fieldName) {
        Object value = get(fieldName);
        if (value == null) {
            throw new IllegalStateException("Field '" + fieldName + "' is null");
        }
        return ((Number) value).intValue();
    }

    public void set(String fieldName, Object value) {
        RealmObjectSchema.FieldInfo info = schema.field(fieldName);
        if (value == null) {
            if (!info.nullable) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
            }
            values.put(fieldName, null);
            return;
        }
        // Only numbers are converted, and other values are stored unchecked, while Realm also
        // turns strings into numbers or booleans for such fields. Setting a value needs no write
        // transaction here, unlike Realm, which throws IllegalStateException outside one.
        values.put(fieldName, value instanceof Number ? toFieldType(info.type, (Number) value) : value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    private static Object toFieldType(Class<?> type, Number value) {
        if (type == int.class || type == Integer.class) {
            return value.intValue();
        }
        if (type == long.class || type == Long.class) {
            return value.longValue();
        }
        if (type == short.class || type == Short.class) {
            return value.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return value.byteValue();
        }
        if (type == double.class || type == Double.class) {
            return value.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return value.floatValue();
        }
        throw new IllegalArgumentException("A number cannot be stored in a field of type " + type.getSimpleName());
    }
}
