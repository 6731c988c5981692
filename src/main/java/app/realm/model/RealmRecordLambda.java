package app.realm.model;

import io.realm.f2_2;
import io.realm.internal.o_2;
import io.realm.z0_2;

/**
 * The constructor calls y0() only for o_2 instances.
 */
public abstract class RealmRecordLambda extends z0_2 implements f2_2 {
    public RealmRecordLambda() {
        if (this instanceof o_2) {
            ((o_2) this).y0();
        }
    }

    @Override
    public abstract int a();

    @Override
    public abstract String u0();

    @Override
    public abstract String e();

    @Override
    public abstract String E();

    /**
     * These getters are final. Subclasses implement a(), u0(), e() and E() instead.
     */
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
