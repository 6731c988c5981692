package app.resource

/**
 * A one-time event carrying the step the view answers: the view reads isHandled (true for the first
 * reader only) and then calls handler with its value, which drives the view model's next step.
 */
class ResultCallback(val handler: (Any?) -> Unit) : Resource<Unit>() {

    companion object {
        /**
         * The view passes its value untyped; it reaches the block as the type the block declares.
         */
        @JvmStatic
        fun <T> create(block: (T) -> Unit): ResultCallback = ResultCallback { value ->
            @Suppress("UNCHECKED_CAST")
            block(value as T)
        }
    }
}
