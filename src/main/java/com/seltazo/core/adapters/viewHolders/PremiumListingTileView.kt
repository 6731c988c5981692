/*
 * Premium variant of the listing tile: it reports promoted type 1, hides the branding image, and
 * sends a search event through ListingEventTracker before opening. After the base bind, it adds
 * the agency logo with the listing's own background colour.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import app.di.ListingEventTracker
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import androidx.activity.result.ActivityResultLauncher

open class PremiumListingTileView(context: Context, attrs: AttributeSet?) : AbstractListingTileView(context, attrs) {
    override fun getPromotedListingType(): Int = 1

    override fun onBeforeOpen() {
        // The 1 matches getPromotedListingType and is sent with the listing number and promoted
        // id.
        ListingEventTracker.instance.sendSearchEvent(listingNumber, promotedListingId, 1)
    }

    override fun bindBrandingImage(listing: ListingSearchResult) {
        binding.tileInfo.brandingImage.visibility = GONE
    }

    fun bindPremiumListing(listing: PremiumListingSearchResult, startForIndexLauncher: ActivityResultLauncher<Intent>?) {
        super.bindListing(listing, startForIndexLauncher)
        bindAgencyLogo(listing, listing.backgroundColour)
    }
}
