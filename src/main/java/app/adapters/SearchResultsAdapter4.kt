/*
 * Shows a fixed list of search results in a RecyclerView, using three tile layouts picked by
 * result subtype. getItemViewType maps each result to code 1, 2 or 3. onCreateViewHolder inflates
 * the matching tile for that code, and onBindViewHolder casts the holder back by the same code.
 * The fragment is held only weakly. Its lifecycle owner, page details and search criteria feed new
 * holders, and its resultLauncher is handed to each bind.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import com.seltazo.core.adapters.viewHolders.ListingTileView
import com.seltazo.core.adapters.viewHolders.ListingTileViewHolder
import com.seltazo.core.adapters.viewHolders.SponsoredBoostedListingTileView
import com.seltazo.core.adapters.viewHolders.SponsoredBoostedListingViewHolder
import com.seltazo.core.adapters.viewHolders.SponsoredEnhancedListingTileView
import com.seltazo.core.adapters.viewHolders.SponsoredEnhancedListingViewHolder
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.BoostedListingSearchResult
import com.seltazo.core.models.searchResults.EnhancedListingSearchResult
import contract.SearchResultsFragment2
import java.lang.ref.WeakReference

class SearchResultsAdapter4(private val mListings: List<BaseSearchResult>, resultsFragment: SearchResultsFragment2): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A WeakReference means the adapter does not stop the fragment from being garbage-collected.
     * Every use must therefore cope with get() returning null.
     */
    private val resultsFragmentRef = WeakReference(resultsFragment)

    /**
     * These codes must stay in step with the cases in onCreateViewHolder and onBindViewHolder.
     * Otherwise the holder casts there throw ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mListings[position]) {
            is BoostedListingSearchResult -> 2
            is EnhancedListingSearchResult -> 3
            else -> 1
        }
    }

    override fun getItemCount(): Int {
        return mListings.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // If the fragment has been collected, null is passed as the launcher.
            2 -> (viewHolder as SponsoredBoostedListingViewHolder).bind(mListings[position] , resultsFragmentRef.get()?.resultLauncher)
            3 -> (viewHolder as SponsoredEnhancedListingViewHolder).bind(mListings[position], resultsFragmentRef.get()?.resultLauncher)
            else -> (viewHolder as ListingTileViewHolder).bindListing(mListings[position], resultsFragmentRef.get()?.resultLauncher)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The !! below throws NullPointerException if the fragment is gone by the time a holder is
        // created, so the fragment must outlive holder creation.
        val resultsFragment = resultsFragmentRef.get()
        return when (viewType) {
            2 -> SponsoredBoostedListingViewHolder(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.sponsoredBoostedListingTile, parent, false) as SponsoredBoostedListingTileView,
                   resultsFragment?.lifecycleOwner, resultsFragment!!.pageDetails, resultsFragment.searchCriteria)

            3 -> SponsoredEnhancedListingViewHolder(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.sponsoredEnhancedListingTile, parent, false) as SponsoredEnhancedListingTileView,
                   resultsFragment?.lifecycleOwner, resultsFragment!!.pageDetails, resultsFragment.searchCriteria)

            else -> ListingTileViewHolder(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.listingTile, parent, false) as ListingTileView,
                   resultsFragment?.lifecycleOwner, resultsFragment!!.pageDetails, resultsFragment.searchCriteria)


        }
    }

    companion object
}
