package app.search4

/**
 * Bus event that carries nothing: the saved-searches dialog was dismissed.
 */
class SavedSearchesDialogDismissedEvent
