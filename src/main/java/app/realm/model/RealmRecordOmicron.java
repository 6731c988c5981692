package app.realm.model;

import io.realm.internal.o_2;
import io.realm.r2_2;
import io.realm.z0_2;

/**
 * y0() runs during construction, and only for o_2 instances.
 */
public abstract class RealmRecordOmicron extends z0_2 implements r2_2 {
    public RealmRecordOmicron() {
        if (this instanceof o_2) {
            ((o_2) this).y0();
        }
    }
}
