package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import c.c_2
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.PremiumDevelopmentSearchResult
import pages.PageDetails2

class SponsoredPremiumDevelopmentViewHolder(itemView: SponsoredPremiumDevelopmentTileView, lifecycleOwner: LifecycleOwner?, pageDetails: PageDetails2, searchCriteria: SearchCriteria) :
    BaseTileViewHolder(itemView, lifecycleOwner, pageDetails, searchCriteria) {
    /**
     * This criteria is given per bind, apart from the one given at construction; data must be a
     * PremiumDevelopmentSearchResult or the cast throws.
     */
    fun bind(data: BaseSearchResult, searchCriteria: SearchCriteria, startForIndexLauncher: c_2?) {
        (itemView as SponsoredPremiumDevelopmentTileView).bindDevelopment(data as PremiumDevelopmentSearchResult, searchCriteria, startForIndexLauncher)
    }
}
