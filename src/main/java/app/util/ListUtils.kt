package app.util

/**
 * Caps lists at a maximum length (the API takes at most 50 area ids and premium listing ids).
 */
object ListUtils {
    /** ListingResults reaches the helper through this instance. */
    @JvmStatic
    val instance: ListUtils
        get() = this

    /** The first max elements as a new list, or the list itself when it is not longer; null gives null. */
    @JvmStatic
    fun <T> take(list: List<T>?, max: Int): List<T>? =
        if (list == null || list.size <= max) list else ArrayList(list.subList(0, max))

    /** The first max elements as a new ArrayList (the request models take ArrayLists). */
    @JvmStatic
    fun <T> limit(list: List<T>, max: Int): ArrayList<T> = ArrayList(take(list, max)!!)
}
