/*
 * Binds a featured listing tile with a block of three strip images, each of which opens the
 * listing at its own image index. bindFeaturedSearchResult runs the base binding and then the
 * agency logo. bindListingStatus shows or hides the strip block, and each strip click goes through
 * the shared debouncer before calling openListing. The branding image is always hidden, and
 * onBeforeOpen reports a search event with the same literal 2 that getPromotedListingType returns.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import app.di.ListingEventTracker
import app.ui.binding.ListingTileBinding as PromotedListingTileBinding
import app.util.TextFormatter2.isBlankText
import com.seltazo.core.models.searchResults.FeaturedListingSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import timing.Debouncer

open class FeaturedListingTileView : AbstractListingTileView {

    /**
     * The debouncer is created with the view, so strip taps are debounced from the first bind. If
     * it is set to null, the strip taps submit nothing.
     */
    override var debounce: Debouncer? = Debouncer()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Image index 1 belongs to strip1; strip2 and strip3 use 2 and 3 below.
     */
    private fun debounceStrip1() {
        debounce?.submit(callback = { openListing(openWithImageIndex = 1) })
    }

    private fun debounceStrip2() {
        debounce?.submit(callback = { openListing(openWithImageIndex = 2) })
    }

    private fun debounceStrip3() {
        debounce?.submit(callback = { openListing(openWithImageIndex = 3) })
    }

    override fun onBeforeOpen() {
        ListingEventTracker.instance.sendSearchEvent(listingNumber,
                promotedListingId,
                2)
    }

    fun bindFeaturedSearchResult(
            featuredListing: FeaturedListingSearchResult,
            startForIndexLauncher: androidx.activity.result.ActivityResultLauncher<Intent>?) {
        super.bindListing(featuredListing, startForIndexLauncher)
        bindAgencyLogo(featuredListing, featuredListing.backgroundColour)
    }

    /**
     * Returns true only when isBlankText holds for all three strip URLs, so one URL that fails
     * that check makes it false. Subclasses can override it to change when the strip block is
     * hidden.
     */
    protected open fun hasAllStripImages(listing: ListingSearchResult): Boolean {
        return isBlankText(listing.stripImage1Url) && isBlankText(listing.stripImage2Url) && isBlankText(
                listing.stripImage3Url)
    }

    override fun getPromotedListingType(): Int {
        return 2
    }

    override fun bindBrandingImage(listing: ListingSearchResult) {
        (binding as PromotedListingTileBinding).tileInfo.brandingImage.visibility = View.GONE
    }

    override fun bindListingStatus(listing: ListingSearchResult) {
        // When the check is true the whole block is hidden. Otherwise all three strips are made
        // visible and bound, whichever URLs are set. Click listeners are set again on every bind.
        if (hasAllStripImages(listing)) {
            (binding as PromotedListingTileBinding).tileInfo.stripBlock.visibility = View.GONE
        } else {
            (binding as PromotedListingTileBinding).tileInfo.stripBlock.visibility = View.VISIBLE
            (binding as PromotedListingTileBinding).tileInfo.strip1.visibility = View.VISIBLE
            (binding as PromotedListingTileBinding).tileInfo.strip1.setImageUrl(listing.stripImage1Url)
            (binding as PromotedListingTileBinding).tileInfo.strip1.setOnClickListener { debounceStrip1() }
            (binding as PromotedListingTileBinding).tileInfo.strip2.visibility = View.VISIBLE
            (binding as PromotedListingTileBinding).tileInfo.strip2.setImageUrl(listing.stripImage2Url)
            (binding as PromotedListingTileBinding).tileInfo.strip2.setOnClickListener { debounceStrip2() }
            (binding as PromotedListingTileBinding).tileInfo.strip3.visibility = View.VISIBLE
            (binding as PromotedListingTileBinding).tileInfo.strip3.setImageUrl(listing.stripImage3Url)
            (binding as PromotedListingTileBinding).tileInfo.strip3.setOnClickListener { debounceStrip3() }
        }
    }
}
