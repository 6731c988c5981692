package events

/**
 * The value-with-load-state carrier; one type, kept in app.resource.
 */
typealias ParameterFactory<T> = app.resource.ParameterFactory<T>
