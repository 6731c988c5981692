/*
 * Wraps a PremiumDevelopmentTileView header with a sponsored label. As an EnquiryTileView it
 * stores the page details and search criteria its holder sets, and it moves itself as a lifecycle
 * observer to each new owner. bindDevelopment sets the label, then passes the stored values to the
 * inner tile before binding it. onFinishInflate must have run first so that binding and the inner
 * tile exist, and cleanup is forwarded to the inner tile.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.PremiumDevelopmentSearchResult
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.SponsoredDevelopmentTileBinding
import java.lang.ref.WeakReference
import pages.PageDetails2
import android.content.Intent

class SponsoredPremiumDevelopmentTileView(context: Context?, attrs: AttributeSet?) : BaseBindingLinearLayout<SponsoredDevelopmentTileBinding>(context, attrs), EnquiryTileView {

    private var pageDetails: PageDetails2? = null
    private var searchCriteria: SearchCriteria? = null
    private var tileView: PremiumDevelopmentTileView? = null
    /**
     * Held weakly so the tile does not keep its owner alive; if the owner was collected, get()
     * returns null and the removal is skipped.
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
        binding = SponsoredDevelopmentTileBinding.bind(this)
        // The inner tile is taken from the header block's root once and reused for every bind.
        tileView = (binding as SponsoredDevelopmentTileBinding).headerBlock.root
    }

    fun bindDevelopment(listing: PremiumDevelopmentSearchResult,
                        searchCriteria: SearchCriteria,
                        startForIndexLauncher: ActivityResultLauncher<Intent>?) {
        // Visibility is set in both branches, so a recycled tile never keeps the label from an
        // earlier listing.
        if (listing.showSponsored) {
            (binding as SponsoredDevelopmentTileBinding).detailBlock.sponsoredLabel.visibility = View.VISIBLE
        } else {
            (binding as SponsoredDevelopmentTileBinding).detailBlock.sponsoredLabel.visibility = View.GONE
        }

        // The stored criteria go to setSearchCriteria, while the searchCriteria parameter goes to
        // bindDevelopment, so the two may differ. Each setter is skipped while its stored value is
        // null.
        this.searchCriteria?.let { tileView?.setSearchCriteria(it) }
        pageDetails?.let { tileView?.setPageDetails(it) }
        tileView?.bindDevelopment(listing, searchCriteria, startForIndexLauncher)
    }
}
