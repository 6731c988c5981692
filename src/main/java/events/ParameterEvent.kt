package events

/**
 * A one-time event carrying a value; one type, kept in app.resource.
 */
typealias ParameterEvent<T> = app.resource.Resource<T>
