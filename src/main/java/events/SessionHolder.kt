package events

/**
 * Back from grouped listings; one class, kept in app.search4 as GroupedListingsBackEvent.
 */
typealias SessionHolder = app.search4.GroupedListingsBackEvent
