// Stand-in for io.realm.Sort (Realm): the direction of RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
