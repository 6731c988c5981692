package app.resource

/**
 * A data-less one-time Resource for view signals (show loading, show empty, show error...).
 */
class UiEvent(status: Status = Status.SUCCESS) : Resource<Unit>(status, Unit) {

    companion object {
        @JvmStatic
        fun loading(): UiEvent = UiEvent(Status.LOADING)

        /** A plain signal, for callers that post Resource.create(). */
        @JvmStatic
        fun create(): UiEvent = UiEvent()
    }
}
