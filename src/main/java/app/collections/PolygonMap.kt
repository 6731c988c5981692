package app.collections

import androidx.collection.ArrayMap

// Map with any keys kept in sorted parallel arrays (get, put, remove, containsKey, values): the
// AndroidX ArrayMap.
typealias PolygonMap<K, V> = ArrayMap<K, V>
