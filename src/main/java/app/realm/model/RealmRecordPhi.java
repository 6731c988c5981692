/*
 * Abstract Realm model with one final string getter that forwards to an abstract accessor.
 */
package app.realm.model;

import io.realm.RealmObject;

public abstract class RealmRecordPhi extends RealmObject {
    public RealmRecordPhi() {
    }

    public abstract String S();

    public final String getTitleText() {
        return S();
    }
}
