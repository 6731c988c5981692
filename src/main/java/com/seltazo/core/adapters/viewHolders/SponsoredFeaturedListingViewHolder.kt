/*
 * Fills a SponsoredFeaturedListingTileView from a featured listing result, with an optional
 * activity result launcher passed through to the view.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.FeaturedListingSearchResult
import paging.PageDetails2
import android.content.Intent

class SponsoredFeaturedListingViewHolder: BaseTileViewHolder{

    constructor(
        itemView: SponsoredFeaturedListingTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(itemView, lifecycleOwner, pageDetails, searchCriteria) {}


    /**
     * Both casts are unchecked, so a result that is not a FeaturedListingSearchResult, or a
     * different item view, throws ClassCastException.
     */
    fun bind(baseSearchResult: BaseSearchResult, resultLauncher: ActivityResultLauncher<Intent>?){

        (itemView as SponsoredFeaturedListingTileView).bindListing(
            baseSearchResult as FeaturedListingSearchResult,
            resultLauncher
        );
    }
}
