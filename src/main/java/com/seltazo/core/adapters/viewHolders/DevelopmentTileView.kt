package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.activity.result.ActivityResultLauncher
import app.util.ProviderRegistry
import com.seltazo.core.models.PageDetails

/**
 * The development result card under the name the adapters and holders use (gap: the card that
 * DevelopmentTileViewHolder leaves abstract). Its title, logo and details open the development's
 * page; clearing the selection hides the detail panel.
 */
class DevelopmentTileView(context: Context, attrs: AttributeSet?) : DevelopmentTileViewHolder(context, attrs) {

    override fun refreshContent() {
        val criteria = mSearchCriteria ?: return
        @Suppress("UNCHECKED_CAST")
        ProviderRegistry.provider.openDevelopment(startForIndexLauncher as ActivityResultLauncher<Intent>?, context, developmentId, mPageDetails ?: PageDetails(), criteria)
    }

    override fun clearListingSelection() {
        binding.detailPanel.visibility = GONE
    }
}
