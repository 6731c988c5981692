/*
 * Holds a grouped listing tile. bind casts the result to ListingSearchResult, which throws
 * ClassCastException for any other type, and passes it to the tile's bindListing.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import pages.PageDetails2

class GroupListingViewHolder(view: GroupListingTileView, lifecycleOwner: LifecycleOwner?, pageDetails: PageDetails2, searchCriteria: SearchCriteria) :
    BaseTileViewHolder(view, lifecycleOwner, pageDetails, searchCriteria) {

    fun bind(data: BaseSearchResult) {
        (itemView as GroupListingTileView).bindListing(data as ListingSearchResult)
    }
}
