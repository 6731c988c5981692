/*
 * Shows a boosted listing under a grouped header that carries a sponsored badge and the count of
 * grouped agencies. The setters store page details and search criteria, and
 * bindGroupedBoostedListing passes both to the inner BoostedListingTileView before binding it.
 * Both setters must therefore be called before the bind. The inner tile is looked up once
 * inflation finishes, and the lifecycle owner is held only through a weak reference.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ui.binding.GroupBoostedTileBinding
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BoostedListingSearchResult
import com.seltazo.view.impl.BaseBindingLinearLayout
import paging.PageDetails
import java.lang.ref.WeakReference

class GroupBoostedListingTileView(context: Context?, attrs: AttributeSet?) :
        BaseBindingLinearLayout<GroupBoostedTileBinding>(
                context, attrs), EnquiryTileView {

    private var pageDetails: PageDetails? = null
    private var searchCriteria: SearchCriteria? = null
    private var boostedTile: BoostedListingTileView? = null
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    private fun formatAgencyCount(context: Context, count: Int): String {
        return context.getString(ResourceIds.groupedAgenciesLabel, count)
    }

    fun bindGroupedBoostedListing(featuredListing: BoostedListingSearchResult) {
        if (featuredListing.showSponsored) {
            (binding as GroupBoostedTileBinding).headerBlock.sponsoredBadge.badgeView.visibility = View.VISIBLE
        } else {
            (binding as GroupBoostedTileBinding).headerBlock.sponsoredBadge.badgeView.visibility = View.GONE
        }

        (binding as GroupBoostedTileBinding).headerBlock.countBlock.visibility = View.VISIBLE
        (binding as GroupBoostedTileBinding).headerBlock.countText.text =
                formatAgencyCount(context, featuredListing.groupedAgencyCount ?: 0)
        // The cast throws if the view has no MarginLayoutParams, so the view must already have
        // layout params of that kind. All four margins are cleared to zero on every bind.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)

        // If either value is still unset, the header is updated but the inner tile is left unbound
        // and keeps what it showed before.
        val pageDetails = pageDetails ?: return
        val searchCriteria = searchCriteria ?: return

        boostedTile?.setSearchCriteria(searchCriteria)
        boostedTile?.setPageDetails(pageDetails)
        boostedTile?.bindBoostedListing(featuredListing, null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GroupBoostedTileBinding.bind(this)
        boostedTile = findViewById(ViewIds.boostedListingTile)
    }

    /**
     * The previous owner, if still reachable, drops this observer before the new owner adds it, so
     * repeated calls do not leave the view registered with two live owners. The weak reference
     * does not keep the owner from being collected.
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
