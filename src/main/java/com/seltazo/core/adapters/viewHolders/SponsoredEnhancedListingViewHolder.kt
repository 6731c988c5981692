/*
 * Fills a SponsoredEnhancedListingTileView from an enhanced listing result and passes along an
 * optional launcher for starting activities with a result. The constructor only forwards its
 * arguments to BaseTileViewHolder.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.EnhancedListingSearchResult
import paging.PageDetails2
import android.content.Intent

class SponsoredEnhancedListingViewHolder: BaseTileViewHolder {

    constructor(
        view: SponsoredEnhancedListingTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(view, lifecycleOwner, pageDetails, searchCriteria) {}

    /**
     * The launcher may be null and is handed on unchanged. The result must be an
     * EnhancedListingSearchResult, because the downcast is unchecked.
     */
    fun bind(baseSearchResult: BaseSearchResult, resultLauncher: ActivityResultLauncher<Intent>?) {

        val enhancedListingSearchResult = baseSearchResult as EnhancedListingSearchResult;
        (itemView as SponsoredEnhancedListingTileView).bindListing(
            enhancedListingSearchResult,
            resultLauncher
        );
    }
}
