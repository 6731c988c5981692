package contracts

import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import interfaces.ISearchCriteriaContext

/**
 * The mapped-results screen: a listing-action host whose criteria its map fragment starts from,
 * showing the results of the visible map area in a strip under the map.
 */
interface ListingActionListener : listeners.ListingActionListener, ISearchCriteriaContext {
    override fun getSearchCriteria(): SearchCriteria
    fun showResults(results: List<BaseSearchResult>?)
    fun showResult(result: BaseSearchResult?)
    /** The points bounding the visible map, or null while the map has none. */
    fun getMapPoints(): List<Coordinates>?
    fun reloadMapResults()
    fun updateMapMarkers()
    /** True when the click was handled. */
    fun onMapClicked(): Boolean
    fun isTablet(): Boolean
}
