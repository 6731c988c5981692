// Stand-in for io.realm.internal.RealmObjectProxy (Realm): the interface of the proxy classes that
// Realm's build step generates for model classes. The stand-in generates none, so no object is one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
