/*
 * Shows an enhanced listing under a grouped header with a sponsored badge and a grouped-agency
 * count. The setters store page details and search criteria, and bindGroupedEnhancedListing
 * forwards both to the inner EnhancedListingTileView. It then binds that tile with the given
 * activity launcher. The inner tile is found by id after inflation and may be null, in which case
 * the forwarding calls do nothing.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ui.binding.GroupEnhancedTileBinding
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.EnhancedListingSearchResult
import com.seltazo.view.impl.BaseBindingLinearLayout
import paging.PageDetails
import java.lang.ref.WeakReference

class GroupEnhancedListingTileView(context: Context?, attrs: AttributeSet?) :
        BaseBindingLinearLayout<GroupEnhancedTileBinding>(
                context, attrs), EnquiryTileView {

    private var pageDetails: PageDetails? = null
    private var searchCriteria: SearchCriteria? = null
    private var enhancedTile: EnhancedListingTileView? = null
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    private fun formatAgencyCount(context: Context, count: Int): String {
        return context.getString(ResourceIds.groupedAgenciesLabel, count)
    }

    /**
     * The header is updated before the early returns below, so the badge and count show even when
     * the inner tile cannot be bound. A null groupedAgencyCount is passed to the label as 0.
     */
    fun bindGroupedEnhancedListing(
            featuredListing: EnhancedListingSearchResult,
            startForIndexLauncher: androidx.activity.result.ActivityResultLauncher<Intent>?) {
        if (featuredListing.showSponsored) {
            (binding as GroupEnhancedTileBinding).tileSection.sponsoredBadge.badgeView.visibility = View.VISIBLE
        } else {
            (binding as GroupEnhancedTileBinding).tileSection.sponsoredBadge.badgeView.visibility = View.GONE
        }

        (binding as GroupEnhancedTileBinding).tileSection.countBlock.visibility = View.VISIBLE
        (binding as GroupEnhancedTileBinding).tileSection.countText.text =
                formatAgencyCount(context, featuredListing.groupedAgencyCount ?: 0)
        // The cast throws unless the layout params are MarginLayoutParams. For example, margins of
        // 8 on each side become 0 on every side.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)

        // Both setters must have run before this bind. Otherwise the method stops here and the
        // inner tile keeps its previous content.
        val pageDetails = pageDetails ?: return
        val searchCriteria = searchCriteria ?: return

        enhancedTile?.setSearchCriteria(searchCriteria)
        enhancedTile?.setPageDetails(pageDetails)
        // The launcher is passed through unchanged and may be null.
        enhancedTile?.bindEnhancedSearchResult(featuredListing, startForIndexLauncher)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GroupEnhancedTileBinding.bind(this)
        // The lookup runs after the binding is created, so the inner tile is available from the
        // first bind onward.
        enhancedTile = findViewById(ViewIds.enhancedListingTile)
    }

    /**
     * Any earlier owner that is still reachable stops observing this view before the new owner
     * registers it.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner) {
        if (null != lifecycleOwnerRef) {
            lifecycleOwnerRef?.get()?.lifecycle?.removeObserver(this)
        }
        lifecycleOwnerRef = WeakReference(owner)
        lifecycleOwnerRef?.get()?.lifecycle?.addObserver(this)
    }

    override fun setPageDetails(pageDetails: PageDetails) {
        this.pageDetails = pageDetails
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }
}
