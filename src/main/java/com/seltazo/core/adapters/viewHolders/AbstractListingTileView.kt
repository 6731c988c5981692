/*
 * Base for listing tiles that carry a promoted branding block. It swaps the parent's
 * branding-image step for hiding the promoted label, and it shows exactly one of two agency logo
 * views over a background tinted with the promoted colour. Both methods reach the extra views
 * through brandedContent, and subclasses may override bindAgencyLogo.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.binding.ListingTileBinding3
import app.resources.DrawableRes
import com.seltazo.core.models.searchResults.ListingSearchResult
import androidx.core.content.ContextCompat

abstract class AbstractListingTileView(context: Context, attrs: AttributeSet?) : ListingTileView(context, attrs) {
    /** The promoted tile's label and branding block, which the listing tile's own binding does not hold. */
    private val brandedContent get() = ListingTileBinding3.bind(this).content

    /**
     * The listing argument is not read; the label is hidden for every listing.
     */
    override fun bindBrandingImage(listing: ListingSearchResult) {
        brandedContent.promotedLabel.visibility = View.GONE
    }

    /**
     * Both logo views are hidden first, so a recycled tile ends with only the view chosen below
     * visible: the private view when agencyLogoType is 2, otherwise the standard one.
     */
    protected open fun bindAgencyLogo(listing: ListingSearchResult, promotedColor: Int) {
        brandedContent.brandingBlock.logoView.visibility = View.GONE
        brandedContent.brandingBlock.privateLogoView.visibility = View.GONE
        val logoImageView = if (listing.agencyLogoType == 2) {
            brandedContent.brandingBlock.privateLogoView
        } else {
            brandedContent.brandingBlock.logoView
        }
        logoImageView.visibility = View.VISIBLE
        // For private listings, the local drawable is set before loadImage is called with the
        // branding URL.
        if (listing.isPrivateListing) {
            logoImageView.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_private_listing))
        }
        logoImageView.loadImage(listing.brandingImageUrl)
        brandedContent.brandingBlock.backgroundView.setBackgroundColor(promotedColor)
        brandedContent.brandingBlock.backgroundView.visibility = View.VISIBLE
    }

    override fun getPromotedListingType() = 1
}
