package contracts

import android.text.Spanned
import android.view.View
import com.seltazo.core.models.SearchCriteria

/**
 * Written from its caller (BaseSearchFragment): the filter panel a search tab hosts as a child
 * fragment. The tab reads its summary and visibility, hands it criteria and asks it to search.
 */
interface SearchFilterContract {
    /** The summary of the current filters, shown by the host activity. */
    val filterSummary: Spanned?

    val isFiltersVisible: Boolean

    fun updateCriteria(criteria: SearchCriteria)

    fun applySearch()

    /** Whether the filter panel lies above the given view on screen. */
    fun isBeforeView(view: View): Boolean

    /** Whether the filter panel lies below the given view on screen. */
    fun isAfterView(view: View): Boolean

    /** Shows the message of the given string resource on the search button. */
    fun showMessageWithButton(buttonText: Int)
}
