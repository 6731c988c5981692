package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import app.di.ListingEventTracker
import com.seltazo.core.models.searchResults.BoostedListingSearchResult
import com.seltazo.core.restservice.model.PromotedListingType

/**
 * Tile of a boosted listing: the promoted tile with the agency logo on the listing's own
 * background colour. Opens are reported with the Boosted promoted type.
 */
open class BoostedListingTileView(context: Context, attrs: AttributeSet?) : AbstractListingTileView(context, attrs) {

    override fun onBeforeOpen() {
        ListingEventTracker.instance.sendSearchEvent(listingNumber, promotedListingId, getPromotedListingType())
    }

    fun bindBoostedListing(
            boostedListing: BoostedListingSearchResult,
            startForIndexLauncher: androidx.activity.result.ActivityResultLauncher<Intent>?) {
        super.bindListing(boostedListing, startForIndexLauncher)
        bindAgencyLogo(boostedListing, boostedListing.backgroundColour)
    }

    override fun getPromotedListingType(): Int = PromotedListingType.Boosted.ordinal
}
