// Stand-in for io.realm.RealmResults (Realm): the answer to a query, as a list.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** A sorted copy; as in Realm, nulls come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> byField = (a, b) -> {
            Comparable va = (Comparable) RealmQuery.valueOf(a, fieldName);
            Comparable vb = (Comparable) RealmQuery.valueOf(b, fieldName);
            if (va == null || vb == null) {
                return va == vb ? 0 : va == null ? -1 : 1;
            }
            return va.compareTo(vb);
        };
        List<E> sorted = new ArrayList<>(items);
        sorted.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
        return new RealmResults<>(sorted);
    }
}
