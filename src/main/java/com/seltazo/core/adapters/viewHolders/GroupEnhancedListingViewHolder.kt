/*
 * Holds a grouped enhanced-listing tile; the lifecycle owner, page details and search criteria are
 * applied to the tile by BaseTileViewHolder.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.EnhancedListingSearchResult
import pages.PageDetails2
import android.content.Intent

class GroupEnhancedListingViewHolder(itemView: GroupEnhancedListingTileView, lifecycleOwner: LifecycleOwner?, pageDetails: PageDetails2, searchCriteria: SearchCriteria) :
    BaseTileViewHolder(itemView, lifecycleOwner, pageDetails, searchCriteria) {
    /**
     * Casts data to EnhancedListingSearchResult, which throws ClassCastException for any other
     * type, and forwards it to the tile together with the launcher, which may be null.
     */
    fun bind(data: BaseSearchResult, startForIndexLauncher: ActivityResultLauncher<Intent>?) {
        (itemView as GroupEnhancedListingTileView).bindGroupedEnhancedListing(data as EnhancedListingSearchResult, startForIndexLauncher)
    }
}
