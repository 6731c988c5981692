package app.search4

/**
 * Bus event that carries nothing: posting it is the message (filter dismissed).
 */
class FilterDismissedEvent
