package app.resource

import app.error.ErrorType

/**
 * A value together with its load state: loading, success (with or without data), empty, or error
 * (with the throwable). View models post these through LiveData and views branch on the is*
 * flags or on status.
 */
open class ParameterFactory<T>(val status: Status, val data: T?, val error: Throwable?) {

    val isLoading: Boolean
        get() = status == Status.LOADING

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    val isEmpty: Boolean
        get() = status == Status.EMPTY

    val isError: Boolean
        get() = status == Status.ERROR

    /**
     * The error's message; null unless this is an error state with a message.
     */
    val message: String?
        get() = error?.message

    /**
     * The kind of error, read from the throwable; UNSPECIFIED when there is none.
     */
    val errorType: ErrorType
        get() = ErrorType.fromThrowable(error)

    companion object Factory {

        /**
         * The factory itself, for callers that reach it as ParameterFactory.factory.
         */
        @JvmStatic
        val factory: Factory
            get() = this

        @JvmStatic
        fun <T> create(data: T?): ParameterFactory<T> = success(data)

        @JvmStatic
        fun <T> success(data: T?): ParameterFactory<T> = ParameterFactory(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> loading(): ParameterFactory<T> = ParameterFactory(Status.LOADING, null, null)

        @JvmStatic
        fun <T> empty(): ParameterFactory<T> = ParameterFactory(Status.EMPTY, null, null)

        @JvmStatic
        fun <T> error(error: Throwable?): ParameterFactory<T> = ParameterFactory(Status.ERROR, null, error)

        /**
         * A success state carrying the number.
         */
        @JvmStatic
        fun fromInt(value: Int): ParameterFactory<Int> = success(value)
    }
}
