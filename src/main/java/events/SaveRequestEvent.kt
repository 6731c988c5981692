package events

/**
 * Bus event that carries nothing: posting it is the message (save the search as an alert).
 */
class SaveRequestEvent
