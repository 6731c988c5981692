package app.collections

import arrays.IntArrays
import java.util.ConcurrentModificationException

internal fun allocate(storage: HashStorage, capacity: Int) {
    storage.setHashes(IntArray(capacity))
    storage.setArray(arrayOfNulls<Any>(capacity))
}

/**
 * If size exceeds the hashes array length, as after a change during lookup, the resulting index
 * error surfaces as ConcurrentModificationException.
 */
internal fun binarySearch(storage: HashStorage, hash: Int) = try {
    IntArrays.binarySearch(storage.getHashes(), storage.getSize(), hash)
} catch (e: IndexOutOfBoundsException) {
    throw ConcurrentModificationException()
}

/**
 * Hashes must be sorted ascending, and equal hashes sit in one contiguous run.
 */
internal fun findIndex(storage: HashStorage, value: Any?, hash: Int): Int {
    val size = storage.getSize()
    if (size == 0) {
        return -1
    }

    val index = binarySearch(storage, hash)

    // If hash not found then binarySearch returns a negative index.
    if (index < 0) {
        return index
    }

    if (value == storage.getArray()[index]) {
        return index
    }

    // If key not found at the computed index then check the elements around that index, first by
    // scanning elements after index with the same hash.
    var end = index + 1
    while (end < size && storage.getHashes()[end] == hash) {
        if (value == storage.getArray()[end]) {
            return end
        }
        end++
    }

    // Then scan elements before index with the same hash.
    var i = index - 1
    while (i >= 0 && storage.getHashes()[i] == hash) {
        if (value == storage.getArray()[i]) {
            return i
        }
        i--
    }

    // Key not found, return the bitwise complement of the index after the run of equal hashes.
    return end.inv()
}

/*

 * @throws ConcurrentModificationException

 */

internal fun indexOfNull(storage: HashStorage) = findIndex(storage, null, 0)
