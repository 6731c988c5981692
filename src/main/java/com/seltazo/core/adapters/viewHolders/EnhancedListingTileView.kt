/*
 * Binds one enhanced listing tile. bindEnhancedSearchResult runs the shared base listing binding
 * and then binds the branding image. onBeforeOpen reports a search event before a listing is
 * opened. The literal 5 is used both in that event and as the promoted listing type, so the two
 * must change together.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import app.di.ListingEventTracker
import app.image.ImageLoader
import app.resources.DrawableRes
import app.ui.binding.ListingTileBinding as PromotedListingTileBinding
import com.seltazo.core.models.searchResults.EnhancedListingSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import androidx.core.content.ContextCompat

open class EnhancedListingTileView : AbstractListingTileView {

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    override fun onBeforeOpen() {
        ListingEventTracker.instance.sendSearchEvent(listingNumber, promotedListingId, 5)
    }

    /**
     * The branding image is hidden at the start of each call so a value from an earlier bind does
     * not carry over. The private-listing branch is the one that sets it visible again.
     */
    override fun bindAgencyLogo(
            listing: ListingSearchResult,
            backGroundColor: Int
    ) {
        (binding as PromotedListingTileBinding).tileInfo.brandingImage.visibility = View.GONE
        val brandingImageUrl = listing.brandingImageUrl
        if (ImageLoader.isRealImagePath(brandingImageUrl)) {
            (binding as PromotedListingTileBinding).tileInfo.brandingImage.setImageUrl(brandingImageUrl)
        } else if (listing.isPrivateListing) {
            // Private listings without branding show the private-seller icon
            (binding as PromotedListingTileBinding).tileInfo.brandingImage.setImageDrawable(
                    ContextCompat.getDrawable(context, DrawableRes.privateIcon))
            (binding as PromotedListingTileBinding).tileInfo.brandingImage.visibility = View.VISIBLE

        }
    }

    fun bindEnhancedSearchResult(
            enhancedListing: EnhancedListingSearchResult,
            startForIndexLauncher: androidx.activity.result.ActivityResultLauncher<Intent>?) {
        super.bindListing(enhancedListing, startForIndexLauncher)
        // This runs after the base binding, so within this method the branding visibility set here
        // is the last one applied.
        bindAgencyLogo(enhancedListing, enhancedListing.backgroundColour)
    }

    override fun getPromotedListingType(): Int {
        return 5
    }
}
