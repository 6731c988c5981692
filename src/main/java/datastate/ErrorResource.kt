package datastate

/**
 * A ParameterFactory in its error state; one type, kept in app.resource.
 */
typealias ErrorResource = app.resource.ParameterFactory<*>
