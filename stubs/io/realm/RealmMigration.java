// Stand-in for io.realm.RealmMigration (Realm): the step that brings an older schema up to date.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
