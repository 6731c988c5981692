package app.event

/**
 * The one-time event carrying a callback for the view to answer; one type, kept in app.resource.
 */
typealias FavouriteListing = app.resource.ResultCallback
