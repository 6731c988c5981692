// Stand-in for io.realm.RealmObjectSchema (Realm): the fields of one class of a DynamicRealm, and
// its rows. Changing a field changes every row: a new field takes its type's default (null when
// nullable), a removed one goes, a field made required turns its nulls into the default.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    static final class FieldInfo {
        final Class<?> type;
        boolean nullable;

        FieldInfo(Class<?> type, boolean nullable) {
            this.type = type;
            this.nullable = nullable;
        }
    }

    private final String className;
    final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    final List<DynamicRealmObject> rows = new ArrayList<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * Any fieldType is accepted here, and one that defaultValue does not know gets null; Realm
     * throws IllegalArgumentException for a field type it does not support.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNewField(fieldName);
        boolean isPrimaryKey = false;
        for (FieldAttribute attribute : attributes) {
            isPrimaryKey |= attribute == FieldAttribute.PRIMARY_KEY;
        }
        if (isPrimaryKey && primaryKey != null) {
            throw new IllegalStateException("Field '" + primaryKey + "' is already the primary key of " + className);
        }
        FieldInfo info = new FieldInfo(fieldType, !fieldType.isPrimitive());
        fields.put(fieldName, info);
        for (DynamicRealmObject row : rows) {
            row.values.put(fieldName, info.nullable ? null : defaultValue(fieldType));
        }
        if (isPrimaryKey) {
            addPrimaryKey(fieldName);
        }
        return this;
    }

    /**
     * objectSchema is ignored in this stub, so the list is not tied to a target class as it is in
     * Realm, and its elements are not checked against one.
     */
    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNewField(fieldName);
        fields.put(fieldName, new FieldInfo(RealmList.class, false));
        for (DynamicRealmObject row : rows) {
            row.values.put(fieldName, new RealmList<DynamicRealmObject>());
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean isNullable(String fieldName) {
        return field(fieldName).nullable;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        FieldInfo info = field(fieldName);
        info.nullable = nullable;
        if (!nullable) {
            for (DynamicRealmObject row : rows) {
                if (row.values.get(fieldName) == null) {
                    row.values.put(fieldName, defaultValue(info.type));
                }
            }
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        field(fieldName);
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject row : rows) {
            row.values.remove(fieldName);
        }
        return this;
    }

    /**
     * Only uniqueness of the existing values is checked; Realm also adds a search index to the
     * field, which this stub does not model.
     */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        field(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        Set<Object> seen = new HashSet<>();
        for (DynamicRealmObject row : rows) {
            if (!seen.add(row.values.get(fieldName))) {
                throw new IllegalArgumentException("Field '" + fieldName + "' has duplicate values: "
                        + row.values.get(fieldName));
            }
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        primaryKey = null;
        return this;
    }

    /** Calls the function once for every row of the class. */
    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject row : new ArrayList<>(rows)) {
            function.apply(row);
        }
        return this;
    }

    FieldInfo field(String fieldName) {
        FieldInfo info = fields.get(fieldName);
        if (info == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return info;
    }

    private void checkNewField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    static Object defaultValue(Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return 0;
        }
        if (type == long.class || type == Long.class) {
            return 0L;
        }
        if (type == short.class || type == Short.class) {
            return (short) 0;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) 0;
        }
        if (type == double.class || type == Double.class) {
            return 0.0;
        }
        if (type == float.class || type == Float.class) {
            return 0f;
        }
        if (type == boolean.class || type == Boolean.class) {
            return false;
        }
        if (type == String.class) {
            return "";
        }
        if (type == Date.class) {
            return new Date(0);
        }
        return null;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
