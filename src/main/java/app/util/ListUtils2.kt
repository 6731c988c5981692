/*
 * Compares two lists regardless of order by sorting both in place, so the caller's lists are
 * reordered; two nulls count as equal.
 */
package app.util

object ListUtils2 {
    fun <T : Comparable<T>> areListsEqual(list1: MutableList<T>?, list2: MutableList<T>?): Boolean {
        if (list1 == null && list2 == null) {
            return true
        } else if (list1 == null || list2 == null) {
            return false
        }

        list1.sort()
        list2.sort()
        return list1 == list2
    }
}
