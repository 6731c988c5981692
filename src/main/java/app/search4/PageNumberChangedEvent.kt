package app.search4

/**
 * Carries the page number now shown.
 */
class PageNumberChangedEvent(val pageNumber: Int)
