/*
 * Pairs a mutable count with its own ArrayList copy of the given areas.
 */
package app.search4

class AreaSelection(areas: List<*>, count: Int) {

    @JvmField
    var count: Int = count
    @JvmField
    var areas: List<*> = ArrayList(areas)
}
