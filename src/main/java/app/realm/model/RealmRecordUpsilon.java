/*
 * Abstract Realm model whose final getters forward to abstract accessors for a date, a string and
 * a RealmList.
 */
package app.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

public abstract class RealmRecordUpsilon extends RealmObject {
    public RealmRecordUpsilon() {
    }



    public abstract Date d0();

    public abstract String n1();

    public abstract RealmList e0();

    public final Date getDate() {
        return d0();
    }

    public final String getOwnerName() {
        return n1();
    }

    /**
     * Returns the accessor's list itself; nothing here copies it.
     */
    public final RealmList getOwner() {
        return e0();
    }
}
