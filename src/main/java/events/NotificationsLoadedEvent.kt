package events

/**
 * The loaded-notifications event; one class, kept in app.search4.
 */
typealias NotificationsLoadedEvent = app.search4.NotificationsLoadedEvent
