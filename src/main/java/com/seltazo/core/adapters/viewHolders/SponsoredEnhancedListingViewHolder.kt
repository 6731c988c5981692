package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.n_2
import c.c_2
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.EnhancedListingSearchResult
import paging.PageDetails2

class SponsoredEnhancedListingViewHolder: BaseTileViewHolder {

    constructor(
        view: SponsoredEnhancedListingTileView,
        lifecycleOwner: n_2?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(view, lifecycleOwner, pageDetails, searchCriteria) {}

    fun bind(baseSearchResult: BaseSearchResult, resultLauncher: c_2?) {

        // Throws ClassCastException unless only EnhancedListingSearchResult items are bound here;
        // a null launcher is forwarded to the tile unchanged.
        val enhancedListingSearchResult = baseSearchResult as EnhancedListingSearchResult;
        (itemView as SponsoredEnhancedListingTileView).bindListing(
            enhancedListingSearchResult,
            resultLauncher
        );
    }
}
