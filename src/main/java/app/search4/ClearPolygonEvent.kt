package app.search4

/**
 * Asks the map to clear its drawn polygon; shouldRefresh also asks for the results to be reloaded.
 */
class ClearPolygonEvent(val shouldRefresh: Boolean)
