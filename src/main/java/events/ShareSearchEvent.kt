package events

/**
 * Bus event that carries nothing: posting it is the message (share the current search).
 */
class ShareSearchEvent
