package app.util

/**
 * Null-safe emptiness checks: a null collection, array or map counts as empty. isEmpty and
 * isNullOrEmpty are the same check under the two names callers use.
 */
object CollectionUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun isEmpty(array: Array<*>?): Boolean = array == null || array.isEmpty()

    @JvmStatic
    fun isEmpty(map: Map<*, *>?): Boolean = map == null || map.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = isEmpty(collection)

    @JvmStatic
    fun isNullOrEmpty(array: Array<*>?): Boolean = isEmpty(array)

    @JvmStatic
    fun isNullOrEmpty(map: Map<*, *>?): Boolean = isEmpty(map)
}
