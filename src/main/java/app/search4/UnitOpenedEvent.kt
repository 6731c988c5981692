package app.search4

/**
 * Carries the position of the development unit row that was tapped.
 */
class UnitOpenedEvent(val position: Int)
