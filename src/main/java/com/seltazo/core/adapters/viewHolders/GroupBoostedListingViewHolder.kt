/*
 * Wraps a GroupBoostedListingTileView in a tile view holder and fills it from a boosted listing
 * result; the constructor only forwards its arguments to BaseTileViewHolder.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.BoostedListingSearchResult
import paging.PageDetails2

class GroupBoostedListingViewHolder: BaseTileViewHolder{

    constructor(
        itemView: GroupBoostedListingTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(itemView, lifecycleOwner, pageDetails, searchCriteria) {}


    /**
     * The result must be a BoostedListingSearchResult and itemView a GroupBoostedListingTileView,
     * or a cast throws ClassCastException.
     */
    fun bind(baseSearchResult: BaseSearchResult){

        (itemView as GroupBoostedListingTileView).bindGroupedBoostedListing(
            baseSearchResult as BoostedListingSearchResult
        );
    }
}
