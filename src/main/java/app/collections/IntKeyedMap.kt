package app.collections

import androidx.collection.SparseArrayCompat

// Map from int keys to values (get, put, remove): the AndroidX sparse array.
typealias IntKeyedMap<E> = SparseArrayCompat<E>
