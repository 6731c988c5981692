package events

/**
 * An expandable section opened or closed; one class, kept in app.search4.
 */
typealias ExpanderChangedEvent = app.search4.ExpanderEvent
