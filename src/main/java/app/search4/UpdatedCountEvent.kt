package app.search4

/**
 * Carries the current unread notification count.
 */
class UpdatedCountEvent(val count: Int)
