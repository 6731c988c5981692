/*
 * Abstract Realm model whose six final getters each return the result of one abstract accessor
 * that a subclass supplies, so the getters themselves cannot be redefined.
 */
package app.realm.model;

import io.realm.RealmObject;

import java.util.Date;

public abstract class RealmRecordIota extends RealmObject {
    public RealmRecordIota() {
    }

    public abstract Date W0();

    public abstract Date A0();

    public abstract Integer V0();

    public abstract Integer a();

    public abstract boolean Z();


    public abstract String S();

    public final Date getUpdatedAt() {
        return W0();
    }

    public final Date getBirthday() {
        return A0();
    }

    /**
     * The return type is a boxed Integer, so this can pass on a null, unlike the primitive result
     * of isActive.
     */
    public final Integer getRank() {
        return V0();
    }

    public final Integer getTotal() {
        return a();
    }

    public final boolean isActive() {
        return Z();
    }

    public final String getName() {
        return S();
    }
}
