// Stand-in for io.realm.RealmList (Realm): the list type of model fields; in memory, a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
