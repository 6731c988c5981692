package app.realm.model

/** A stored favourite listing (name, total, rank, active flag, updated and birthday dates): the Realm model the user data store reads under this name. */
typealias RealmFavourite = RealmRecordIota
