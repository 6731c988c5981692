/*
 * Abstract RealmObject subclass with only a public no-argument constructor and no other members.
 */
package app.realm.model;

import io.realm.RealmObject;

public abstract class RealmRecordMu extends RealmObject {
    public RealmRecordMu() {
    }
}
