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

    /** True on a results page, where the filter may be applied with no criteria set. */
    val isSearchResultsPage: Boolean get() = false

    /** True where the filter dialog's button keeps the plain search label. */
    fun showsDefaultLabel(): Boolean = false
}
