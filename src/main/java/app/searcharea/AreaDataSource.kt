package app.searcharea

/**
 * A source of the areas a suggestion list shows (ProvinceAreaLoader, CriteriaAreaLoader): getData
 * is what the last load delivered, empty until a load has finished.
 */
interface AreaDataSource {
    fun getData(): List<Any>
}
