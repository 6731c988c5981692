// Stand-in for io.realm.RealmObject (Realm): the base of model classes. An object stored in a
// stand-in Realm knows the collection it is held in, so it can delete itself from it.
package io.realm;

import java.util.Collection;

public abstract class RealmObject {
    Collection<?> realmStore;

    public RealmObject() {
    }

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. "
                    + "Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realmStore.removeIf(o -> o == this);
        realmStore = null;
    }
}
