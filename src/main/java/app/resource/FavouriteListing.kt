package app.resource

/**
 * A one-time event that carries the action to run rather than data: the view reads it once
 * (isHandled) and calls handler with a value only it has, such as its current item count.
 */
class FavouriteListing<T>(val handler: (T) -> Unit) : Resource<T>() {

    companion object {
        @JvmStatic
        fun <T> create(handler: (T) -> Unit): FavouriteListing<T> = FavouriteListing(handler)
    }
}
