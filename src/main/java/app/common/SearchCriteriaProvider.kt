package app.common

import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria

/**
 * A set of selected search areas tied to the search criteria they are applied to
 * (SearchAreaSelection). contract.SearchCriteriaProvider names the same interface.
 */
interface SearchCriteriaProvider {
    fun getSearchCriteria(): SearchCriteria?
    fun setSearchCriteria(criteria: SearchCriteria?)
    fun toggle(`object`: Any?)
    fun selectedCopy(): ArrayList<SearchArea>
    fun contains(`object`: Any?): Boolean
    fun applySelection()
}
