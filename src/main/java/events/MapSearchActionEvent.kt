package events

/**
 * Bus event that carries nothing: posting it is the message (the map-search toolbar's action
 * button was tapped).
 */
class MapSearchActionEvent
