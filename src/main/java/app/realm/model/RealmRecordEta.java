package app.realm.model;

import io.realm.internal.o_2;
import io.realm.x1_2;
import io.realm.z0_2;

/**
 * The constructor calls y0() only for o_2 instances.
 */
public abstract class RealmRecordEta extends z0_2 implements x1_2 {
    public RealmRecordEta() {
        if (this instanceof o_2) {
            ((o_2) this).y0();
        }
    }

    @Override
    public abstract int P();

    @Override
    public abstract String U();

    /**
     * getCount and getLabel are final and just return P() and U().
     */
    public final int getCount() {
        return P();
    }

    public final String getLabel() {
        return U();
    }
}
