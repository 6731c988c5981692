package app.realm.model;

import io.realm.b2_2;
import io.realm.internal.o_2;
import io.realm.z0_2;

import java.util.Date;

/**
 * The constructor calls y0() only for o_2 instances. All getters below are final wrappers over the
 * abstract accessors.
 */
public abstract class RealmRecordIota extends z0_2 implements b2_2 {
    public RealmRecordIota() {
        if (this instanceof o_2) {
            ((o_2) this).y0();
        }
    }

    @Override
    public abstract Date W0();

    @Override
    public abstract Date A0();

    @Override
    public abstract Integer V0();

    @Override
    public abstract Integer a();

    @Override
    public abstract boolean Z();


    @Override
    public abstract String S();

    public final Date getUpdatedAt() {
        return W0();
    }

    public final Date getBirthday() {
        return A0();
    }

    /**
     * getRank and getTotal return boxed Integer. Allow for null before unboxing.
     */
    public final Integer getRank() {
        return V0();
    }

    public final Integer getTotal() {
        return a();
    }

    /**
     * isActive returns a primitive boolean, so it has no null state.
     */
    public final boolean isActive() {
        return Z();
    }

    public final String getName() {
        return S();
    }
}
