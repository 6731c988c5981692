package app.resource

/**
 * A one-time Resource for view signals (show loading, show empty, show error...); its data is Unit.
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
