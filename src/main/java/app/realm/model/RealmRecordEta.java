/*
 * Abstract Realm model whose final getters forward to abstract accessors that a subclass
 * implements. Because the getters are final, they cannot be overridden.
 */
package app.realm.model;

import io.realm.RealmObject;

public abstract class RealmRecordEta extends RealmObject {
    public RealmRecordEta() {
    }

    public abstract int P();

    public abstract String U();

    public final int getCount() {
        return P();
    }

    public final String getLabel() {
        return U();
    }
}
