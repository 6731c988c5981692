package events

/**
 * Bus event that carries nothing: posting it is the message (show all developments).
 */
class DevelopmentsViewAllEvent
