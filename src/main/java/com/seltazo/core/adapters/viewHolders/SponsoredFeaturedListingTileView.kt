/*
 * Wraps a featured listing tile with a sponsored badge. bindListing shows or hides the badge from
 * the listing, then hands the stored search criteria and page details to the inner tile and binds
 * it. Both must be set before binding, or the inner tile is not bound at all. Cleanup is forwarded
 * to the inner tile, and the lifecycle owner is referenced weakly so the observer moves cleanly
 * between owners.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.FeaturedListingSearchResult
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.SponsoredTileBinding
import page.PageDetails2
import java.lang.ref.WeakReference

class SponsoredFeaturedListingTileView(context: Context, attrs: AttributeSet?) : BaseBindingLinearLayout<SponsoredTileBinding>(context, attrs), EnquiryTileView {

    /**
     * Public and settable, but filled from the binding's header bar in onFinishInflate.
     */
    var tileView: FeaturedListingTileView? = null
    private var searchCriteria: SearchCriteria? = null
    private var pageDetails: PageDetails2? = null
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    public fun bindListing(listing : FeaturedListingSearchResult, startForIndexLauncher: ActivityResultLauncher<Intent>?){
        // Set on every bind so a reused view does not keep the previous listing's badge.
        if (listing.showSponsored){
            (binding as SponsoredTileBinding).detailBar.sponsoredBadge.visibility = View.VISIBLE
        } else {
            (binding as SponsoredTileBinding).detailBar.sponsoredBadge.visibility = View.GONE
        }

        // Locals permit the smart cast, and binding is skipped unless both values are present.
        val details = pageDetails
        val criteria = searchCriteria
        if (details != null && criteria != null) {
            tileView?.setSearchCriteria(criteria)
            tileView?.setPageDetails(details)
            tileView?.bindFeaturedSearchResult(listing, startForIndexLauncher)
        }
    }

    override fun doCleanup() {
        super.doCleanup()
        tileView?.doCleanup()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SponsoredTileBinding.bind(this)
        tileView = (binding as SponsoredTileBinding).headerBar.root
    }

    override fun setLifecycleOwner(owner: LifecycleOwner) {
        // Drops the observer from the old owner first so it is never registered with two owners.
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)

        lifecycleOwnerRef = WeakReference(owner)

        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }

    override fun setPageDetails(pageDetails: PageDetails2) {
        this.pageDetails = pageDetails
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }
}
