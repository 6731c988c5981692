package app.realm.model

/** The stored travel-time settings (date, owner name and the list of RealmRecordTau destinations): the Realm model the user data store reads under this name. */
typealias RealmTravelTime = RealmRecordUpsilon
