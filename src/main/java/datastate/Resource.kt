package datastate

/**
 * The one-time state event; one type, kept in app.resource.
 */
typealias Resource<T> = app.resource.Resource<T>
