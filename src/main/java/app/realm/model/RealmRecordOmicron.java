/*
 * Abstract RealmObject subclass that declares only a public no-argument constructor.
 */
package app.realm.model;

import io.realm.RealmObject;

public abstract class RealmRecordOmicron extends RealmObject {
    public RealmRecordOmicron() {
    }
}
