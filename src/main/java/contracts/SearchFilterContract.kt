package contracts

import android.text.Spanned
import android.view.View
import com.seltazo.core.models.SearchCriteria

/**
 * The search filter panel (app.map.SearchFilterFragment) as its hosts see it: the filter dialog
 * reads and replaces its criteria, the search screens push criteria and apply the search.
 */
interface SearchFilterContract {

    /** The criteria as currently edited in the filter. */
    val criteria: SearchCriteria

    /** The free text typed into the filter's search box, if any. */
    val searchText: String?

    /** The summary of the chosen filters, shown on the host's filter button. */
    val filterSummary: Spanned?

    /** True while the filter rows are shown. */
    val isFiltersVisible: Boolean

    fun setCriteria(criteria: SearchCriteria?)

    fun updateCriteria(criteria: SearchCriteria)

    fun clearSearchAreas()

    fun applySearch()

    fun showMessageWithButton(buttonText: Int)

    /** True when the filter lies wholly above the given view on screen. */
    fun isBeforeView(other: View): Boolean

    /** True when the filter lies wholly below the given view on screen. */
    fun isAfterView(other: View): Boolean
}
