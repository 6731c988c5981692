/*
 * Abstract Realm model with two primitive double getters and one string getter. Each is final and
 * forwards to an abstract accessor that a subclass implements.
 */
package app.realm.model;

import io.realm.RealmObject;

public abstract class RealmRecordTau extends RealmObject {
    public RealmRecordTau() {
    }

    public abstract double c();

    public abstract double b();

    public abstract String e();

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
