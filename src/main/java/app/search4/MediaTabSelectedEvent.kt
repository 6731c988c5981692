package app.search4

/**
 * Carries the media tab type that was selected.
 */
class MediaTabSelectedEvent(val type: Int)
