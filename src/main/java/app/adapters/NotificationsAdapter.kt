/*
 * Shows notification search results in a RecyclerView as a single tile type, with pages appended
 * through addNotifications. Each incoming item passes through seenIds, and only items for which
 * seenIds.add returns true are appended. clearSeen must therefore be called before a reload if
 * earlier ids should be accepted again. onRefresh asks the owning fragment for its next page. Each
 * holder gets its lifecycle owner, page details and search criteria from that fragment.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collections.HashStorage
import app.resources.LayoutIds
import app.viewmodel.NotificationResultsViewModel
import com.seltazo.core.adapters.viewHolders.NotificationListingTileView
import com.seltazo.core.adapters.viewHolders.NotificationListingViewHolder
import com.seltazo.core.models.homeFeed.NotificationSearchResult
import com.seltazo.view.impl.PhoneAlertsFragment

class NotificationsAdapter(private var fragment:PhoneAlertsFragment, private val viewModel: NotificationResultsViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>(), SponsoredBoostedListingViewHolder {

    private var notifications: MutableList<NotificationSearchResult>? = ArrayList()
    private val seenIds: HashStorage = HashStorage()

    /**
     * Input order is kept. map is used only for its side effects, and its result list is
     * discarded.
     */
    private fun filterUnseen(items: List<NotificationSearchResult>) : List<NotificationSearchResult> {
        val filteredList = arrayListOf<NotificationSearchResult>()

        items.map { item ->
            val seen = seenIds.add(item.id)
            if(seen) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    fun getNotifications(): List<NotificationSearchResult>? {
        return notifications
    }

    fun hasNotifications() : Boolean {
        val items = notifications
        return !(items == null || items.isEmpty())

    }

    fun onEmpty(){
    }

    /**
     * New rows go after the old end: with 10 rows and 3 incoming, of which 2 pass the filter,
     * positions 10 and 11 are announced. Nothing is notified when every item is filtered out.
     */
    fun addNotifications(newNotifications: List<NotificationSearchResult>) {
        val size = notifications?.size ?: 0

        val filtered = filterUnseen(newNotifications)

        if (filtered.isNotEmpty()) {
            // Update adapter data
            notifications?.addAll(filtered);
            notifyItemRangeInserted(size, filtered.size)
        }
    }

    override fun onRefresh() {
        fragment.loadNextPageIfPossible()
    }

    fun clearSeen() {
        seenIds.clear()
    }

    override fun getItemCount(): Int {
        return notifications?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0 // Only one tile type supported
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // A null list skips binding.
        val item = notifications?.get(position) ?: return;

        val viewHolder = viewHolder as NotificationListingViewHolder
        val vm = item
        viewHolder.bind(vm)

    }

    /**
     * viewType is not read, since getItemViewType always returns 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val mappedTileView = inflater.inflate(LayoutIds.layout_tile_listing_notification, parent, false) as NotificationListingTileView
        val context = fragment.lifecycleOwner
        val pageDetails = fragment.pageDetails
        val searchCriteria = fragment.searchCriteria
        return NotificationListingViewHolder(mappedTileView, context, pageDetails, searchCriteria)


    }

    companion object {
    }
}
