package app.realm.model;

import io.realm.internal.o_2;
import io.realm.t1_2;
import io.realm.z0_2;

/**
 * The constructor calls y0() only when this instance is also an o_2.
 */
public abstract class RealmRecordEpsilon extends z0_2 implements t1_2 {
    public RealmRecordEpsilon() {
        if (this instanceof o_2) {
            ((o_2) this).y0();
        }
    }
}
