// Stand-in for io.realm.Realm (Realm): the real library loads a native library built for Android
// only, so it cannot run on the JVM. This one keeps the stored objects in memory, one store per
// configured path for the life of the process, and answers queries over them. Objects are kept as
// they are given, not copied; a stored object belongs to the store until deleteFromRealm.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {
    private static final Map<String, List<RealmObject>> STORES = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final List<RealmObject> store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.getPath(), path -> new ArrayList<>());
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized Context applicationContext() {
        return applicationContext;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        List<E> matches = new ArrayList<>();
        synchronized (store) {
            for (RealmObject object : store) {
                if (clazz.isInstance(object)) {
                    matches.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(matches);
    }

    /** Runs the transaction; objects stored in it stay stored even if it throws, as there is no rollback. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    /** Stores the object, checking its @Required fields and the uniqueness of its @PrimaryKey. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        synchronized (store) {
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Object value = RealmQuery.read(field, object);
                    if (field.isAnnotationPresent(Required.class) && value == null) {
                        throw new IllegalArgumentException("Field '" + field.getName() + "' does not support null values.");
                    }
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        for (RealmObject stored : store) {
                            if (stored.getClass() == object.getClass()
                                    && Objects.equals(RealmQuery.read(field, stored), value)) {
                                throw new IllegalArgumentException("Primary key value already exists: " + value);
                            }
                        }
                    }
                }
            }
            object.realmStore = store;
            store.add(object);
        }
        return object;
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
