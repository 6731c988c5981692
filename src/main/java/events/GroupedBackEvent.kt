package events

/**
 * Back from grouped listings; one class, kept in app.search4 as GroupedListingsBackEvent.
 */
typealias GroupedBackEvent = app.search4.GroupedListingsBackEvent
