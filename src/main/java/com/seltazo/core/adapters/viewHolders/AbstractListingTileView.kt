package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.binding.ListingTileBinding3
import app.resources.DrawableRes
import com.seltazo.core.models.searchResults.ListingSearchResult
import androidx.core.content.ContextCompat

abstract class AbstractListingTileView(context: Context, attrs: AttributeSet?) : ListingTileView(context, attrs) {
    /**
     * The promoted label is always hidden, whatever the listing.
     */
    override fun bindBrandingImage(listing: ListingSearchResult) {
        (binding as ListingTileBinding3).content.promotedLabel.visibility = View.GONE
    }

    /**
     * Both logos are hidden first so a recycled tile never shows both.
     */
    protected open fun bindAgencyLogo(listing: ListingSearchResult, promotedColor: Int) {
        (binding as ListingTileBinding3).content.brandingBlock.logoView.visibility = View.GONE
        (binding as ListingTileBinding3).content.brandingBlock.privateLogoView.visibility = View.GONE
        // Type 2 uses the private logo view; every other value uses the regular one.
        val logoImageView = if (listing.agencyLogoType == 2) {
            (binding as ListingTileBinding3).content.brandingBlock.privateLogoView
        } else {
            (binding as ListingTileBinding3).content.brandingBlock.logoView
        }
        logoImageView.visibility = View.VISIBLE
        if (listing.isPrivateListing) {
            // Set first; loadImage then runs with brandingImageUrl as for any other listing.
            logoImageView.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_private_listing))
        }
        logoImageView.loadImage(listing.brandingImageUrl)
        (binding as ListingTileBinding3).content.brandingBlock.backgroundView.setBackgroundColor(promotedColor)
        (binding as ListingTileBinding3).content.brandingBlock.backgroundView.visibility = View.VISIBLE
    }

    override fun getPromotedListingType() = 1
}
