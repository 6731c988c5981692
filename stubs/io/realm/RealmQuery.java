// Stand-in for io.realm.RealmQuery (Realm): filters the objects of one class in memory. A field is
// found by its name in the model class or its superclasses; the app names Realm columns in
// PascalCase ("SearchType") over camelCase Kotlin fields, so a name that matches no field exactly
// is matched ignoring case.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final List<E> candidates;

    RealmQuery(List<E> candidates) {
        this.candidates = candidates;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        List<E> kept = new ArrayList<>();
        for (E object : candidates) {
            Object current = valueOf(object, fieldName);
            if (current instanceof Number && value != null) {
                if (((Number) current).longValue() == value.longValue()) {
                    kept.add(object);
                }
            } else if (Objects.equals(current, value)) {
                kept.add(object);
            }
        }
        candidates.clear();
        candidates.addAll(kept);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(new ArrayList<>(candidates));
    }

    static Object valueOf(Object object, String fieldName) {
        if (object instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) object).get(fieldName);
        }
        return read(findField(object.getClass(), fieldName), object);
    }

    static Field findField(Class<?> type, String fieldName) {
        Field loose = null;
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    return field;
                }
                if (loose == null && field.getName().equalsIgnoreCase(fieldName)) {
                    loose = field;
                }
            }
        }
        if (loose == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + type.getSimpleName() + "'.");
        }
        return loose;
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
