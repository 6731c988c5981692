package events

/**
 * The showcased development tile's "more developments" button posts this name: the same message as
 * DevelopmentsViewAllEvent (show all developments).
 */
typealias DevelopmentMapRequestEvent = DevelopmentsViewAllEvent
