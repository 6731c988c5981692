package interfaces

import com.seltazo.core.models.SearchCriteria

/**
 * A screen that carries search criteria its map fragment starts from: a PageChangeHost, the name
 * under which the map fragment and SearchCriteriaManager.criteriaFrom read the criteria.
 */
interface ISearchCriteriaContext : app.common.PageChangeHost {
    override fun getSearchCriteria(): SearchCriteria?
}
