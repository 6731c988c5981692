/*
 * Wraps a PremiumListingTileView with a sponsored label. As an EnquiryTileView it stores the page
 * details and search criteria its holder sets, and it moves itself as a lifecycle observer to each
 * new owner. bindListing sets the label, then hands both stored values to the inner tile and binds
 * it only when both are present. If either is missing, only the label changes. Binding and the
 * inner tile exist only after onFinishInflate.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.SponsoredPremiumListingTileBinding
import java.lang.ref.WeakReference
import pages.PageDetails2
import android.content.Intent

class SponsoredPremiumListingTileView(context: Context?, attrs: AttributeSet?) : BaseBindingLinearLayout<SponsoredPremiumListingTileBinding>(context, attrs), EnquiryTileView {
    private var pageDetails: PageDetails2? = null
    private var searchCriteria: SearchCriteria? = null
    private var tileView: PremiumListingTileView? = null
    /**
     * Held weakly so the tile does not keep its owner alive; a collected owner makes get() return
     * null and skips the removal.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    override fun setLifecycleOwner(owner: LifecycleOwner) {
        // Move this observer from the previous owner's lifecycle to the new owner's
        lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
        lifecycleOwnerRef = WeakReference(owner)
        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    override fun setPageDetails(pageDetails: PageDetails2) {
        this.pageDetails = pageDetails
    }

    /**
     * The base cleanup runs before the inner tile's.
     */
    override fun doCleanup() {
        super.doCleanup()
        tileView?.doCleanup()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SponsoredPremiumListingTileBinding.bind(this)
        // The inner tile is the info block's root, found once and reused for every bind.
        tileView = (binding as SponsoredPremiumListingTileBinding).info.root
    }

    fun bindListing(listing: PremiumListingSearchResult, startForIndexLauncher: ActivityResultLauncher<Intent>?) {

        // Visibility is set in both branches, so a recycled tile never keeps the label from an
        // earlier listing.
        if (listing.showSponsored) {
            (binding as SponsoredPremiumListingTileBinding).details.sponsoredLabel.visibility = View.VISIBLE
        } else {
            (binding as SponsoredPremiumListingTileBinding).details.sponsoredLabel.visibility = View.GONE
        }

        pageDetails?.let {
            // The local copy lets the null check smart-cast, which Kotlin does not allow on the
            // mutable property itself.
            val searchCriteria = searchCriteria
            if (searchCriteria != null) {
                tileView?.setSearchCriteria(searchCriteria)
                // Criteria and page details are set before bindPremiumListing, so the inner tile
                // has them when it binds.
                tileView?.setPageDetails(it)
                tileView?.bindPremiumListing(listing, startForIndexLauncher)
            }
        }

    }
}
