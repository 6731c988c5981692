package events

/**
 * The map-search toolbar's action button was tapped: the map shows all its search areas' results,
 * the event that the map fragments subscribe to under the name ShowViewAllEvent.
 */
typealias MapSearchActionEvent = ShowViewAllEvent
