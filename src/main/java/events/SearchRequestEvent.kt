package events

/**
 * The map toolbar's search tap; one class, kept in app.search4.
 */
typealias SearchRequestEvent = app.search4.SearchEvent
