package events

/**
 * Posted when a listing closes; one class, kept in app.search4.
 */
typealias ListingClosedEvent = app.search4.ListingClosedEvent
