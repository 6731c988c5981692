package interfaces

import com.seltazo.core.models.SearchCriteria

/**
 * A screen that carries search criteria its map fragment starts from.
 */
interface ISearchCriteriaContext {
    fun getSearchCriteria(): SearchCriteria?
}
