package events

/**
 * The saved-searches dialog's dismissal; one class, kept in app.search4.
 */
typealias SavedSearchDismissedEvent = app.search4.SavedSearchesDialogDismissedEvent
