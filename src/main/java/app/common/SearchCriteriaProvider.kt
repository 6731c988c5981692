package app.common

import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria

/**
 * A pending area selection over search criteria: areas are toggled in the selection and only
 * applySelection writes them into the criteria.
 */
interface SearchCriteriaProvider {

    fun getSearchCriteria(): SearchCriteria?

    fun setSearchCriteria(criteria: SearchCriteria?)

    fun toggle(`object`: Any?)

    fun selectedCopy(): ArrayList<SearchArea>

    fun contains(`object`: Any?): Boolean

    fun applySelection()
}
