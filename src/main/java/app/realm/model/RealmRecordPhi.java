package app.realm.model;

import io.realm.f3_2;
import io.realm.internal.o_2;
import io.realm.z0_2;

/**
 * The constructor calls y0() only for o_2 instances.
 */
public abstract class RealmRecordPhi extends z0_2 implements f3_2 {
    public RealmRecordPhi() {
        if (this instanceof o_2) {
            ((o_2) this).y0();
        }
    }

    @Override
    public abstract String S();

    /**
     * This is final. Override S() instead.
     */
    public final String getTitleText() {
        return S();
    }
}
