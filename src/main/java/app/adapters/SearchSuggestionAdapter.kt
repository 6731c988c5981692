/*
 * Lists search suggestions in a single row layout and lets each SuggestionItem build its own view.
 * An optional SearchCriteriaProvider decides whether a suggestion's area shows as already
 * selected. A null list becomes an empty one.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.resources.LayoutIds
import com.seltazo.core.models.SuggestionItem
import app.common.SearchCriteriaProvider
import java.util.ArrayList

class SearchSuggestionAdapter(context: Context, list: ArrayList<SuggestionItem>?) : ArrayAdapter<SuggestionItem>(context, LayoutIds.suggestionItem, (list ?: ArrayList())) {
    private var selectedAreas: SearchCriteriaProvider? = null

    /**
     * This can be called at any time; later getView calls use the new provider. Passing null turns
     * off the selected state.
     */
    fun setSelectedAreas(searchPresenter: SearchCriteriaProvider?) {
        selectedAreas = searchPresenter
    }

    override fun getItemViewType(pos: Int): Int {
        return 0
    }

    override fun getView(pos: Int, view: View?, parent: ViewGroup): View {
        val item = getItem(pos)
        // The selected flag is true only when a provider is set and contains this item's
        // searchArea.
        return item!!.getView(LayoutInflater.from(context), view, selectedAreas is SearchCriteriaProvider && (selectedAreas as SearchCriteriaProvider).contains(item.searchArea))
    }

    override fun getViewTypeCount(): Int {
        return 1
    }
}
