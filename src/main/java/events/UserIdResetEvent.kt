package events

/**
 * Bus event that carries nothing: posting it is the message (the user id was reset).
 */
class UserIdResetEvent
