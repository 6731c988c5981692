/*
 * Adapts the listing details screen so that opening another listing goes through the shared
 * provider, with the current view model's search criteria. It also keeps the floating contact bar
 * in step with scrolling: onScrollChanged compares which sections are visible in the scroll view
 * with contactButtonVisible, so the bar shows mainly while the in-page message button is out of
 * view. newInstance builds the argument bundle that onCreate and the parent class read back.
 */
package com.seltazo.view.impl

import android.os.Bundle

import com.seltazo.core.models.MoveToListingParameters
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.listing.Listing

import app.util.DeviceUtils
import app.util.ProviderRegistry
import app.util.ViewUtils

import app.listing2.ListingDetailsViewModel2

class ListingFragment : ListingFragment2() {
    private var openedFromDevelopment = false

    /**
     * viewModel must be a ListingDetailsViewModel2, or the cast throws.
     */
    override fun openListing(params: MoveToListingParameters) {
        val provider = ProviderRegistry.provider
        provider.showListing(requireContext(), params.listingNumber, params.promotedListingType, params.pageDetails, (viewModel as ListingDetailsViewModel2).searchCriteria, null)
    }

    val listingNumber: String?
        get() = (viewModel as ListingDetailsViewModel2).currentListingNumber()

    fun markPresenterReady() {
        isPageLoaded = true
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = getArguments()
        // Arguments are required, as newInstance sets them; a fragment created without arguments
        // throws here.
        openedFromDevelopment = arguments!!.getBoolean(ARG_IS_LISTING_FROM_DEVELOPMENT, false)
    }

    override fun onResume() {
        super.onResume()
        if (listingContactBar != null) {
            // On resume the bar shows only on the tablet layout, and only while the message button
            // is off-screen.
            listingContactBar!!.setVisible(!contactButtonVisible && DeviceUtils.isTabletLayoutEnabled())
        }
    }

    override fun onScrollChanged() {
        var isVisible: Boolean
        if (listingContactBar != null) {
            val viewUtils = ViewUtils

            // Hide the contact bar while the image is visible and the description heading is not
            val shouldHide = viewUtils.isChildVisibleInScroll(binding4.listingContentScrollView, binding4.gallery.pager.imagePager)
            val headerVisible = viewUtils.isChildVisibleInScroll(binding4.listingContentScrollView, binding4.description.descriptionHeading)
            // Example: gallery in view and heading out of view hides the bar; otherwise the bar is
            // shown unless the message button is already in view.
            if (shouldHide && !headerVisible) {
                listingContactBar!!.setVisible(false)
            } else if (!contactButtonVisible) {
                listingContactBar!!.setVisible(true)
            }

            // Hide the contact bar while the message button is visible
            isVisible = viewUtils.isChildVisibleInScroll(binding4.listingContentScrollView, binding4.listingContactsFooter.listingContactsMessageButton)
            // Only a change in the button's visibility acts here, and it can override the first
            // block: when the button scrolls into view, the bar hides.
            if (isVisible != contactButtonVisible) {
                contactButtonVisible = isVisible
                listingContactBar!!.setVisible(!isVisible)
            }
        }
    }

    companion object {
        fun newInstance(listing: Listing?, promotedListingType: Int, isOpenedFromDevelopment: Boolean, defaultImageDrawableId: Int?, searchCriteria: SearchCriteria): ListingFragment {
            val fragment = ListingFragment()
            val bundle = Bundle()
            // The default image key is left out when no drawable id is given; a fresh PageDetails
            // is always stored.
            bundle.putParcelable("ListingFragment.model", listing)
            bundle.putInt("ListingFragment.promotedListingType", promotedListingType)
            bundle.putBoolean(ARG_IS_LISTING_FROM_DEVELOPMENT, isOpenedFromDevelopment)
            if (defaultImageDrawableId != null) {
                bundle.putInt("ListingFragment.defaultImageUrl", defaultImageDrawableId)
            }
            bundle.putParcelable("SearchCriteria", searchCriteria)
            bundle.putParcelable("PageDetails", PageDetails())
            fragment.setArguments(bundle)
            return fragment
        }

        private const val ARG_IS_LISTING_FROM_DEVELOPMENT = "ListingFragment.isOpenedFromDevelopment"
    }
}
