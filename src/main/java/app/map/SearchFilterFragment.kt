package app.map

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.search4.SearchAreasClearedEvent
import app.search4.SearchCriteriaWrapper
import com.google.android.material.snackbar.Snackbar
import com.seltazo.core.models.SearchCriteria
import contracts.SearchFilterContract
import org.greenrobot.eventbus.EventBus

/**
 * Written from its callers (FilterDialogFragment, BaseSearchFragment): the search filter panel. It
 * holds the criteria being edited (from its arguments, or pushed in by the host), shows their
 * summary, and posts them for a search when applied.
 */
class SearchFilterFragment : Fragment(), SearchFilterContract {

    private var editedCriteria: SearchCriteria? = null

    private var summaryView: TextView? = null

    override val criteria: SearchCriteria
        get() {
            if (editedCriteria == null) {
                val args = arguments
                val fromArgs = args?.getParcelable<SearchCriteria>("SearchCriteria")
                editedCriteria = fromArgs ?: SearchCriteria(args?.getInt("SearchFilterFragment.SEARCH_TYPE", 1) ?: 1)
                editedCriteria!!.includeDevelopments = args?.getBoolean("SearchFilterFragment.INCLUDE_DEVELOPMENTS") ?: false
            }
            return editedCriteria!!
        }

    override val searchText: String?
        get() = criteria.searchText

    override val filterSummary: Spanned?
        get() = HtmlCompat.fromHtml(criteria.descriptionString, HtmlCompat.FROM_HTML_MODE_LEGACY)

    override val isFiltersVisible: Boolean
        get() = view?.isShown == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        savedInstanceState?.getParcelable<SearchCriteria>("SearchFilterFragment.CRITERIA")?.let { editedCriteria = it }
        val view = TextView(inflater.context)
        summaryView = view
        showSummary()
        return view
    }

    override fun onDestroyView() {
        summaryView = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("SearchFilterFragment.CRITERIA", criteria)
    }

    override fun setCriteria(criteria: SearchCriteria?) {
        if (criteria == null) return
        editedCriteria = criteria
        showSummary()
    }

    override fun updateCriteria(criteria: SearchCriteria) {
        editedCriteria = criteria
        showSummary()
    }

    override fun clearSearchAreas() {
        criteria.searchAreas = null
        showSummary()
        EventBus.getDefault().post(SearchAreasClearedEvent())
    }

    override fun applySearch() {
        EventBus.getDefault().post(SearchCriteriaWrapper(criteria))
    }

    override fun showMessageWithButton(buttonText: Int) {
        val root = view ?: return
        Snackbar.make(root, criteria.descriptionString, Snackbar.LENGTH_LONG)
                .setAction(buttonText) { applySearch() }
                .show()
    }

    /** True when this panel lies wholly above the given view on screen. */
    override fun isBeforeView(other: View): Boolean {
        val root = view ?: return false
        return screenTop(root) + root.height <= screenTop(other)
    }

    /** True when this panel lies wholly below the given view on screen. */
    override fun isAfterView(other: View): Boolean {
        val root = view ?: return false
        return screenTop(root) >= screenTop(other) + other.height
    }

    private fun screenTop(v: View): Int {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        return location[1]
    }

    private fun showSummary() {
        summaryView?.text = filterSummary
    }
}
