package datastate

/**
 * The one-time event carrying a handler; one type, kept in app.resource.
 */
typealias FavouriteListing<T> = app.resource.FavouriteListing<T>
