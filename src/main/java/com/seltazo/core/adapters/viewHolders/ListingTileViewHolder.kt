/*
 * Holds a ListingTileView, passing the lifecycle owner, page details and criteria to
 * BaseTileViewHolder, and forwards listing binding to the view.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import zb.PageDetails2

class ListingTileViewHolder(
    itemView: ListingTileView,
    lifecycleOwner: LifecycleOwner?,
    pageDetails: PageDetails2,
    searchCriteria: SearchCriteria
) : BaseTileViewHolder(
    itemView, lifecycleOwner,
    pageDetails, searchCriteria
) {

    /**
     * Callers must pass a ListingSearchResult; any other type, or null, makes the cast throw.
     */
    fun bindListing(baseSearchResult: BaseSearchResult?, startForIndexLauncher: ActivityResultLauncher<Intent>?) {
        (itemView as ListingTileView).bindListing(baseSearchResult as ListingSearchResult, startForIndexLauncher)
    }
}
