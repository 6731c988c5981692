/*
 * Abstract Realm model exposing an int score and three strings. Each final getter forwards to its
 * own abstract accessor supplied by a subclass.
 */
package app.realm.model;

import io.realm.RealmObject;

public abstract class RealmRecordLambda extends RealmObject {
    public RealmRecordLambda() {
    }

    public abstract int a();

    public abstract String u0();

    public abstract String e();

    public abstract String E();

    public final int getScore() {
        return a();
    }

    public final String getDescription() {
        return u0();
    }

    public final String getCode() {
        return e();
    }

    public final String getTitle() {
        return E();
    }
}
