/*
 * Holds a sponsored premium-development tile. bind casts the result to
 * PremiumDevelopmentSearchResult, which throws ClassCastException for any other type, and passes
 * it to bindDevelopment with this call's search criteria and the nullable launcher. The criteria
 * given at construction reach the tile separately, through BaseTileViewHolder.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.PremiumDevelopmentSearchResult
import pages.PageDetails2
import android.content.Intent

class SponsoredPremiumDevelopmentViewHolder(itemView: SponsoredPremiumDevelopmentTileView, lifecycleOwner: LifecycleOwner?, pageDetails: PageDetails2, searchCriteria: SearchCriteria) :
    BaseTileViewHolder(itemView, lifecycleOwner, pageDetails, searchCriteria) {
    fun bind(data: BaseSearchResult, searchCriteria: SearchCriteria, startForIndexLauncher: ActivityResultLauncher<Intent>?) {
        (itemView as SponsoredPremiumDevelopmentTileView).bindDevelopment(data as PremiumDevelopmentSearchResult, searchCriteria, startForIndexLauncher)
    }
}
