/*
 * Holds a sponsored boosted-listing tile, configured by BaseTileViewHolder. bind casts the result
 * to BoostedListingSearchResult, which throws ClassCastException for any other type, and hands it
 * with the nullable launcher to the tile's bindListing.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.BoostedListingSearchResult
import pages.PageDetails2
import android.content.Intent

class SponsoredBoostedListingViewHolder(view: SponsoredBoostedListingTileView, lifecycleOwner: LifecycleOwner?, pageDetails: PageDetails2, searchCriteria: SearchCriteria) :
    BaseTileViewHolder(view, lifecycleOwner, pageDetails, searchCriteria) {
    fun bind(data: BaseSearchResult, startForIndexLauncher: ActivityResultLauncher<Intent>?) {
        (itemView as SponsoredBoostedListingTileView).bindListing(data as BoostedListingSearchResult, startForIndexLauncher)
    }
}
