/*
 * Holds a URL string in a private property.
 */
package app.search4

class PageUrl(
    private val url: String)
