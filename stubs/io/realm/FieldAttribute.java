// Stand-in for io.realm.FieldAttribute (Realm): what a field added in a migration is besides its
// type.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
