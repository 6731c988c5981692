/*
 * Wraps a list of search areas in a read-only property.
 */
package app.search4

class SearchAreasHolder(val searchAreas: List<*>) {

}
