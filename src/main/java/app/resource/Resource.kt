package app.resource

/**
 * A ParameterFactory posted as a one-time event: isHandled is true for the first reader only, so a
 * view re-attached to the same LiveData does not act on it again. A bare Resource() or create() is
 * a signal without data.
 */
open class Resource<T> @JvmOverloads constructor(
    status: Status = Status.SUCCESS,
    data: T? = null,
    error: Throwable? = null
) : ParameterFactory<T>(status, data, error) {

    var hasBeenHandled: Boolean = false
        private set

    /**
     * True on the first read only; that read marks the event handled.
     */
    val isHandled: Boolean
        get() = synchronized(this) {
            if (hasBeenHandled) {
                false
            } else {
                hasBeenHandled = true
                true
            }
        }

    /**
     * The data on the first call, null afterwards.
     */
    fun getContentIfNotHandled(): T? = if (isHandled) data else null

    /**
     * The data, whether or not the event was handled.
     */
    fun peekContent(): T? = data

    /**
     * Makes data-less signals, for callers that reach it as Resource.uiEventFactory.
     */
    object UiEventFactory {
        @Suppress("UNCHECKED_CAST")
        fun <T> create(): Resource<T> = UiEvent() as Resource<T>
    }

    companion object {

        @JvmStatic
        val uiEventFactory: UiEventFactory
            get() = UiEventFactory

        @JvmStatic
        fun <T> create(): Resource<T> = Resource()

        @JvmStatic
        @JvmOverloads
        fun <T> success(data: T? = null): Resource<T> = Resource(Status.SUCCESS, data)

        @JvmStatic
        fun <T> loading(): Resource<T> = Resource(Status.LOADING)

        @JvmStatic
        fun <T> empty(): Resource<T> = Resource(Status.EMPTY)

        @JvmStatic
        fun <T> error(error: Throwable?): Resource<T> = Resource(Status.ERROR, null, error)
    }
}
