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
}
