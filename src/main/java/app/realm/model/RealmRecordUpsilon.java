package app.realm.model;

import io.realm.d3_2;
import io.realm.internal.o_2;
import io.realm.t0_2;
import io.realm.z0_2;

import java.util.Date;

/**
 * The constructor calls y0() only for o_2 instances.
 */
public abstract class RealmRecordUpsilon extends z0_2 implements d3_2 {
    public RealmRecordUpsilon() {
        if (this instanceof o_2) {
            ((o_2) this).y0();
        }
    }



    @Override
    public abstract Date d0();

    @Override
    public abstract String n1();

    @Override
    public abstract t0_2 e0();

    /**
     * These getters are final and just return d0(), n1() and e0(). Override those instead.
     */
    public final Date getDate() {
        return d0();
    }

    public final String getOwnerName() {
        return n1();
    }

    public final t0_2 getOwner() {
        return e0();
    }
}
