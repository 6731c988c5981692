/*
 * Holds a sponsored premium-listing tile, configured by BaseTileViewHolder. bind casts the result
 * to PremiumListingSearchResult, which throws ClassCastException for any other type, and passes it
 * with the nullable launcher to the tile's bindListing.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import pages.PageDetails2
import android.content.Intent

class SponsoredPremiumListingViewHolder(itemView: SponsoredPremiumListingTileView, lifecycleOwner: LifecycleOwner?, pageDetails: PageDetails2, searchCriteria: SearchCriteria) :
    BaseTileViewHolder(itemView, lifecycleOwner, pageDetails, searchCriteria) {
    fun bind(data: BaseSearchResult, startForIndexLauncher: ActivityResultLauncher<Intent>?) {
        (itemView as SponsoredPremiumListingTileView).bindListing(data as PremiumListingSearchResult, startForIndexLauncher)
    }
}
