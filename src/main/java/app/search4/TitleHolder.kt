/*
 * Wraps a title string in a read-only property.
 */
package app.search4

class TitleHolder(val title: String) {

}
