package app.realm.model

/** A stored recent search (its title text): the Realm model the user data store reads under this name. */
typealias RealmRecentSearch = RealmRecordPhi
