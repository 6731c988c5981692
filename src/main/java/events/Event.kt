package events

/**
 * The one-time state event; one type, kept in app.resource.
 */
typealias Event<T> = app.resource.Resource<T>
