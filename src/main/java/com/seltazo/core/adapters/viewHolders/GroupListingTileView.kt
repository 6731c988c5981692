/*
 * Wraps a plain listing tile with a grouped header that shows the agency count and keeps the
 * sponsored badge hidden. Taps on the whole group go through a debouncer to the inner
 * ListingTileView. The click listener exists only while the view is attached. Page details and
 * search criteria are stored by their setters and forwarded to the inner tile when bindListing
 * runs. Cleanup is passed on to the inner tile as well.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.resources.ResourceIds
import app.resources.ViewIds
import app.ui.binding.GroupListingTileBinding
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.view.impl.BaseBindingLinearLayout
import com.seltazo.view.impl.savedScreen.SavedScreenActivity
import com.seltazo.view.impl.savedScreen.TabSavedActivity
import timing.Debouncer
import paging.PageDetails
import java.lang.ref.WeakReference

class GroupListingTileView(context: Context?, attrs: AttributeSet?) :
        BaseBindingLinearLayout<GroupListingTileBinding>(
                context, attrs), EnquiryTileView {

    private var pageDetails: PageDetails? = null
    private var searchCriteria: SearchCriteria? = null
    private var listingTile: ListingTileView? = null
    protected var debounce: Debouncer? = null
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    // Saved screens show a fixed label instead of the agency count
    private fun formatGroupedCount(context: Context, count: Int): String {
        // In any other context, a count of 3 formats groupedAgenciesLabel with 3, and a null count
        // arrives here as 0.
        val countString: String = if (context is SavedScreenActivity ||
                context is TabSavedActivity) {
            context.getString(ResourceIds.groupedAgenciesSavedLabel)
        } else {
            context.getString(ResourceIds.groupedAgenciesLabel, count)
        }
        return countString
    }

    /**
     * The base cleanup runs first, then the inner tile does its own cleanup if one was found.
     */
    override fun doCleanup() {
        super.doCleanup()
        if (null != listingTile) {
            listingTile?.doCleanup()
        }
    }

    /**
     * Nothing happens before onFinishInflate has created the debouncer, or if no inner tile was
     * found.
     */
    fun handleClick() {
        debounce?.submit(callback = { listingTile?.openListingDebounced() })
    }

    fun bindListing(
            listing: ListingSearchResult
    ) {
        (binding as GroupListingTileBinding).headerBar.sponsoredBadge.badgeView.visibility = View.GONE
        (binding as GroupListingTileBinding).headerBar.countBlock.visibility = View.VISIBLE
        (binding as GroupListingTileBinding).headerBar.countText.text =
                formatGroupedCount(context, listing.groupedAgencyCount ?: 0)

        // Both values must be set before binding. If either is missing, only the header is
        // updated.
        val pageDetails = pageDetails ?: return
        val searchCriteria = searchCriteria ?: return

        listingTile?.setSearchCriteria(searchCriteria)
        listingTile?.setPageDetails(pageDetails)
        // No activity launcher is passed, so the inner tile is bound without one.
        listingTile?.bindListing(listing, null)
    }

    /**
     * The listener is set on attach and removed on detach, so a detached view does not keep
     * handling clicks.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener { handleClick() }
    }

    override fun onDetachedFromWindow() {
        setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GroupListingTileBinding.bind(this)
        debounce = Debouncer()
        // The cast throws if the id is missing or the view there is not a ListingTileView. The
        // debouncer is created here, so clicks are debounced only after inflation.
        listingTile = findViewById<View>(ViewIds.listingTile) as ListingTileView
    }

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
