/*
 * Abstract Realm model pairing an int and a string, each read through a final getter over an
 * abstract accessor.
 */
package app.realm.model;

import io.realm.RealmObject;

public abstract class RealmRecordTheta extends RealmObject {
    public RealmRecordTheta() {
    }

    public abstract int P();

    public abstract String U();

    public final int getIndex() {
        return P();
    }

    public final String getTag() {
        return U();
    }
}
