package app.realm.model;

import io.realm.internal.o_2;
import io.realm.z0_2;
import io.realm.z1_2;

/**
 * The constructor calls y0() only for o_2 instances.
 */
public abstract class RealmRecordTheta extends z0_2 implements z1_2 {
    public RealmRecordTheta() {
        if (this instanceof o_2) {
            ((o_2) this).y0();
        }
    }

    @Override
    public abstract int P();

    @Override
    public abstract String U();

    /**
     * getIndex and getTag are final and just return P() and U().
     */
    public final int getIndex() {
        return P();
    }

    public final String getTag() {
        return U();
    }
}
