package app.resource

/**
 * The load state a ParameterFactory or Resource reports.
 */
enum class Status {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
