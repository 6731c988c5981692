package app.common

import com.seltazo.core.models.SearchCriteria

/**
 * A screen that pages through search results and holds the criteria they came from.
 */
interface PageChangeHost {

    /** The screens give their criteria here. */
    fun getSearchCriteria(): SearchCriteria?

    val criteria: SearchCriteria?
        get() = getSearchCriteria()

    /** On a results page an empty filter is accepted. */
    val isSearchResultsPage: Boolean

    /** Whether the filter's button keeps its plain search label. */
    fun showsDefaultLabel(): Boolean
}
