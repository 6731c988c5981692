package app.realm.model;

import io.realm.b3_2;
import io.realm.internal.o_2;
import io.realm.z0_2;

/**
 * The constructor calls y0() only for o_2 instances.
 */
public abstract class RealmRecordTau extends z0_2 implements b3_2 {
    public RealmRecordTau() {
        if (this instanceof o_2) {
            ((o_2) this).y0();
        }
    }

    @Override
    public abstract double c();

    @Override
    public abstract double b();

    @Override
    public abstract String e();

    /**
     * getRatio, getWeight and getLabelText are final. Subclasses implement c(), b() and e()
     * instead.
     */
    public final double getRatio() {
        return c();
    }

    public final double getWeight() {
        return b();
    }

    public final String getLabelText() {
        return e();
    }
}
