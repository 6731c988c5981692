package app.search.tasks

/**
 * One step of the map search's start-up: the map screen runs the first item whose shouldRun
 * is true.
 */
interface MapSearchItem {

    fun shouldRun(): Boolean

    fun run()
}
