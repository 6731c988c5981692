package events

/**
 * Back from grouped listings; one class, kept in app.search4.
 */
typealias GroupedListingsBackEvent = app.search4.GroupedListingsBackEvent
