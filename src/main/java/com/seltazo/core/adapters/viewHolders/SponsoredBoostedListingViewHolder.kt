package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import c.c_2
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.BoostedListingSearchResult
import pages.PageDetails2

class SponsoredBoostedListingViewHolder(view: SponsoredBoostedListingTileView, lifecycleOwner: LifecycleOwner?, pageDetails: PageDetails2, searchCriteria: SearchCriteria) :
    BaseTileViewHolder(view, lifecycleOwner, pageDetails, searchCriteria) {
    /**
     * Data must be a BoostedListingSearchResult or the cast throws ClassCastException; the
     * launcher may be null.
     */
    fun bind(data: BaseSearchResult, startForIndexLauncher: c_2?) {
        (itemView as SponsoredBoostedListingTileView).bindListing(data as BoostedListingSearchResult, startForIndexLauncher)
    }
}
