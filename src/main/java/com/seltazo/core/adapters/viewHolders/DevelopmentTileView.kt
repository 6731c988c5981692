package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import app.core.SeenListingsCache
import app.util.ProviderRegistry

/**
 * The development result card (layout tile_development): its title, logo and details button open
 * the development; a closed or other listing hides its detail panel.
 */
class DevelopmentTileView(context: Context, attrs: AttributeSet?) : DevelopmentTileViewHolder(context, attrs) {

    override fun refreshContent() {
        SeenListingsCache.instance.addListingNumber(developmentId)
        val details = mPageDetails ?: return
        val criteria = mSearchCriteria ?: return
        ProviderRegistry.provider.openDevelopment(startForIndexLauncher, context, developmentId, details, criteria)
    }

    override fun clearListingSelection() {
        binding.detailPanel.visibility = GONE
    }
}
