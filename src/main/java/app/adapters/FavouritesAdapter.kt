/*
 * Lists saved favourites with an add-favourite tile first for signed-in users, a pager row last,
 * and an empty-state layout. setListings stores the list and, when the user is signed in, inserts
 * the incentive entry at index 0. Row count and row types are then derived from the list size, the
 * headerVisible flag and the session state. Removals and last-row changes are posted to the
 * RecyclerView. The pager row is bound from the fragment's pagingState, which is reached through a
 * weak reference.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AppSessionObserver
import app.resources.LayoutIds
import app.util.TextFormatter2
import com.seltazo.core.adapters.viewHolders.AddFavouriteListingTileView
import com.seltazo.core.adapters.viewHolders.AddFavouriteViewHolder
import com.seltazo.core.adapters.viewHolders.ITileView
import com.seltazo.core.adapters.viewHolders.NoItemTileView
import com.seltazo.core.adapters.viewHolders.NoItemViewHolder
import com.seltazo.core.adapters.viewHolders.PagerTileView
import com.seltazo.core.adapters.viewHolders.PagerViewHolder
import com.seltazo.core.adapters.viewHolders.SavePropertyTileView
import com.seltazo.core.adapters.viewHolders.SavePropertyViewHolder
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserFavouriteDetail
import com.seltazo.core.models.searchResults.AddFavouriteSearchResult
import com.seltazo.view.impl.savedScreen.SavedPropertiesFragment
import views.SavedPropertiesView
import java.lang.ref.WeakReference

class FavouritesAdapter(savedPropertiesView: SavedPropertiesView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_LISTING = 0
        private const val TYPE_NO_ITEM = 1
        private const val TYPE_PAGER = 2
        private const val TYPE_INCENTIVE = 3
    }

    private var listings: MutableList<Any> = mutableListOf()

    /**
     * Casts the view to SavedPropertiesFragment, so any other SavedPropertiesView implementation
     * throws here. It is held weakly so the adapter does not keep the fragment alive.
     */
    private val viewRef: WeakReference<SavedPropertiesFragment> = WeakReference(savedPropertiesView as SavedPropertiesFragment)

    /**
     * When this is true and the list is empty, the adapter shows exactly two rows: the empty-state
     * tile and then the pager.
     */
    private var headerVisible: Boolean = false

    fun clearListings(){
        listings.clear()
    }

    /**
     * Excludes the incentive entry. A list holding only an AddFavouriteSearchResult counts as zero
     * listings; any other list counts every entry.
     */
    fun getRealListingCount(): Int {
        return if (listings.size == 1 && listings.first() is AddFavouriteSearchResult)
            0
        else
            listings.size
    }

    // Non-empty lists get one extra row for the pager
    override fun getItemCount(): Int {
        // Example: an empty list with headerVisible gives 2, an empty list without it gives 0, and
        // three entries give 4.
        return if (listings.size == 0)
            if(headerVisible) 2 else listings.size
        else
            listings.size + 1
    }

    /**
     * Example, signed in with three entries (the incentive entry plus two favourites): itemCount
     * is 4, so position 0 is TYPE_INCENTIVE, positions 1 and 2 are TYPE_LISTING, and 3 is
     * TYPE_PAGER. The session is read on every call, so a sign-in change after setListings shifts
     * which row is treated as the incentive tile.
     */
    override fun getItemViewType(position: Int): Int {
        return if(headerVisible){
            if (position == 0) TYPE_NO_ITEM else TYPE_PAGER
        }
        else {
            if (position == 0 && AppSessionObserver.instance.sessionStore.isLoggedIn()){
                TYPE_INCENTIVE
            }
            else if (position == itemCount - 1) {
                TYPE_PAGER
            }
            else {
                TYPE_LISTING
            }
        }
    }

    /**
     * Does not notify the RecyclerView, so the caller must refresh the list for the change to
     * show.
     */
    fun setHeaderVisible(visible: Boolean) {
        this.headerVisible = visible
    }

    /**
     * Posting defers the notice to the view's message queue so it is not raised during an ongoing
     * layout pass. itemCount is read only when the runnable runs.
     */
    fun notifyLastItemChanged(added: Boolean, recyclerView: RecyclerView) {
        if (added) {
            recyclerView.post { notifyLastInserted() }
        }
        else {
            recyclerView.post { notifyLastRemoved() }
        }
    }

    private fun notifyLastInserted() {
        notifyItemInserted(itemCount - 1)
    }

    private fun notifyLastRemoved() {
        notifyItemRemoved(itemCount - 1)
    }

    private fun notifyRemovedAt(position: Int){

        notifyItemRemoved(position)
    }

    /**
     * Keeps the caller's list by reference, so inserting the incentive entry at index 0 also
     * changes the caller's list.
     */
    fun setListings(listings: MutableList<Any>) {
        this.listings = listings

        if (AppSessionObserver.instance.sessionStore.isLoggedIn()) {
            listings.add(0, AddFavouriteSearchResult())
        }

        notifyDataSetChanged()
    }

    fun removeListing(listingNumber: String?, recyclerView: RecyclerView){

        var indexToRemove: Int? = null
        // Scans every entry and keeps the last match. Favourites whose favouriteExists() is false
        // never match.
        for (i in 0 until listings.size) {
            if ((listings[i] as UserFavouriteDetail).favouriteExists() && TextFormatter2.sameText((listings[i] as UserFavouriteDetail).listingNumber, listingNumber)){
                indexToRemove = i
            }
        }

        if (indexToRemove != null) {
            listings.removeAt(indexToRemove)
            // The index is captured now but notified later, after the entry has already left the
            // list.
            recyclerView.post { notifyRemovedAt(indexToRemove) }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (itemCount <= 0)
            return

        when(getItemViewType(position)) {
            TYPE_LISTING -> {
                val holder = viewHolder as SavePropertyViewHolder
                viewHolder.itemView?.tag = position
                holder.bind(getFavouriteDetail(viewHolder, position))
            }
            // Left unbound if the fragment has been released.
            TYPE_PAGER -> {
                val fragment = viewRef.get()
                if (fragment != null)
                    (viewHolder as PagerViewHolder).bind(fragment.pagingState)
            }
            TYPE_NO_ITEM -> (viewHolder as NoItemViewHolder).bindEmpty()
        }
    }

    private fun getFavouriteDetail(viewHolder: RecyclerView.ViewHolder?, position: Int): UserFavouriteDetail {
        val userFavouriteDetail = listings[position] as UserFavouriteDetail
        val listing = userFavouriteDetail.listing
        // Gives the tile a SearchCriteria built from the listing's search type before binding.
        // This is skipped when the listing is null or the view is not an ITileView.
        if (viewHolder?.itemView is ITileView && listing != null) {
            (viewHolder.itemView as ITileView).setSearchCriteria(SearchCriteria(listing.getSearchType()))
        }
        return userFavouriteDetail
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_LISTING -> {
                val layout = inflater.inflate(LayoutIds.savePropertyTile, parent, false) as SavePropertyTileView
                SavePropertyViewHolder(layout, viewRef.get(), PageDetails(),SearchCriteria(1))
            }
            TYPE_PAGER -> {
                val layout = inflater.inflate(LayoutIds.pagerTile, parent, false) as PagerTileView
                PagerViewHolder(layout)
            }
            TYPE_INCENTIVE -> {
                val layout = inflater.inflate(LayoutIds.addFavouriteListingTile, parent, false) as AddFavouriteListingTileView
                AddFavouriteViewHolder(layout)
            }
            else -> {
                val layout = inflater.inflate(LayoutIds.noItemTile, parent, false) as NoItemTileView
                return NoItemViewHolder(layout, viewRef.get(), PageDetails(),SearchCriteria(1))
            }
        }
    }
}
