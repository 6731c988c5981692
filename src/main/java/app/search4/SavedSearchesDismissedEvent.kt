package app.search4

/**
 * The saved-searches dialog's dismissal, which the dialog posts as SavedSearchesDialogDismissedEvent;
 * one class under both names.
 */
typealias SavedSearchesDismissedEvent = SavedSearchesDialogDismissedEvent
