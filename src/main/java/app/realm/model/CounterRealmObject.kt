/*
 * Realm base model carrying one indexed integer count, default 0.
 */
package app.realm.model

import io.realm.RealmObject
import io.realm.annotations.Index

abstract class CounterRealmObject : RealmObject() {
    @Index
    var count = 0

    companion object
}
