package app.searcharea

/**
 * A loader of area suggestions: getData gives the areas loaded so far.
 */
interface AreaDataSource {

    fun getData(): List<Any>
}
