package app.search4

/**
 * Carries the id of the saved search that was deleted.
 */
class SavedSearchDeletedEvent(val savedSearch: Int)
