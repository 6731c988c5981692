/*
 * Lists search results as listing or development tiles, with one pinned result kept first.
 * setPinnedResult clears the list and inserts the pinned result at position 0. addResults then
 * appends pages, leaving out any entry equal to the pinned one, and does nothing while no pinned
 * result is set. Each change calls the matching fine-grained notify method rather than refreshing
 * the whole list. View types come from the result class, and each holder gets a fresh PageDetails
 * with the constructor's context and searchCriteria.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import com.seltazo.core.adapters.viewHolders.MapDevelopmentViewHolder
import com.seltazo.core.adapters.viewHolders.MapListingViewHolder
import com.seltazo.core.adapters.viewHolders.MapMappedDevelopmentTileView
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult

class SearchResultsAdapter2(private val context: Context, private val searchCriteria: SearchCriteria):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val unknownViewType = -1
    private val listingViewType = 0
    private val developmentViewType = 1

    private var results: MutableList<BaseSearchResult> = mutableListOf()
    /**
     * Set only through setPinnedResult and reset to null by clear.
     */
    private var pinnedResult: BaseSearchResult? = null

    fun addResults(newResults: List<BaseSearchResult>) {
        // Results therefore have to arrive after setPinnedResult has been called with a non-null
        // value; otherwise every page is dropped.
        if (pinnedResult == null) return  // Pinned result must be set
        // Local copy of the property; the loop compares each new result against this value.
        val pinnedResult = this.pinnedResult
        val size = results.size

        val newItems = mutableListOf<BaseSearchResult>()

        // Skip the pinned result, which is already in the list
        newResults.forEach { newResult ->
            if (pinnedResult != newResult) {
                newItems.add(newResult)
            }
        }

        // If any new items are found, update the adapter
        if(newItems.size > 0){
            results.addAll(newItems)
            // Example: the pinned result plus 20 earlier rows gives a size of 21. A page of 10
            // that includes the pinned one adds 9 rows, announced at positions 21 to 29.
            notifyItemRangeInserted(size, newItems.size)
        }
    }

    fun addResult(result: BaseSearchResult?) {
        val size = results.size
        // A null result adds nothing and notifies nothing.
        result?.let { results.add(it); notifyItemInserted(size) }
    }

    fun clear() {
        val size = results.size
        results.clear()
        pinnedResult = null

        // Skipped on an empty list so that no zero-length removal is announced.
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
    }

    fun getResult(index: Int): BaseSearchResult? {
        // Returns null for any index at or past the end instead of throwing.
        return if (index < results.size) {
            results[index]
        } else {
            null
        }
    }

    fun setPinnedResult(pinned: BaseSearchResult?) {
        // Order matters: clear resets pinnedResult to null, so it must run before the new value is
        // stored. With a null argument the list ends empty, and addResults then ignores later
        // pages.
        clear()
        pinnedResult = pinned
        addResult(pinned)
    }

    override fun getItemCount(): Int {
        return results.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = results[position]
        return when (item) {
            is ListingSearchResult -> listingViewType
            is DevelopmentSearchResult -> developmentViewType
            else -> unknownViewType
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            listingViewType -> {
                val listingViewHolder = viewHolder as MapListingViewHolder
                val vm = results[position] as ListingSearchResult
                listingViewHolder.bindSearchResult(vm)
                // Only the final row gets zero elevation.
                if (position == results.size - 1) {
                    listingViewHolder.setElevation(0f)
                }
            }
            developmentViewType -> {
                val developmentViewHolder = viewHolder as MapDevelopmentViewHolder
                val vm = results[position] as DevelopmentSearchResult
                developmentViewHolder.bindSearchResult(vm)
                if (position == results.size - 1) {
                    developmentViewHolder.setElevation(0f)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any viewType other than developmentViewType, including unknownViewType, is built as a
        // listing holder. The context must implement LifecycleOwner or the cast throws.
        return when (viewType) {
            developmentViewType -> {
                val mappedTileView = inflater.inflate(LayoutIds.layout_tile_searchresult_mapped_development, parent, false) as MapMappedDevelopmentTileView

                val context = context as LifecycleOwner
                val pageDetails = PageDetails()
                MapDevelopmentViewHolder(mappedTileView, context, pageDetails, searchCriteria)
            }
            else -> {
                val mappedTileView = inflater.inflate(LayoutIds.layout_tile_searchresult_mapped_listing, parent, false) as com.seltazo.core.adapters.viewHolders.MappedResultListingTileView

                val context = context as LifecycleOwner
                val pageDetails = PageDetails()
                MapListingViewHolder(mappedTileView, context, pageDetails, searchCriteria)
            }
        }
    }
}
