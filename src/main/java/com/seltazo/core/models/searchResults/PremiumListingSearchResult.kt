/*
 * Builds a listing search result for a premium placement. It forwards most arguments unchanged to
 * ListingSearchResult, but passes the constants false and true in the two slots after groupId
 * instead of taking them from the caller. It also keeps its own background and overlay colours. It
 * opts out of slot counting, and equality only holds between instances of exactly this class.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint

import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.Measurement
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.listing.BadgesModel
import com.seltazo.core.models.listing.BannersModel

@SuppressLint("ParcelCreator")
class PremiumListingSearchResult(
        listingNumber: String,
        listingType: Int,
        propertyType: PropertyType?,
        status: Int,
        price: String?,
        isPrivateListing: Boolean,
        thumbnailUrl: String?,
        brandingImageUrl: String?,
        bedrooms: Float?,
        bathrooms: Float?,
        garages: Float?,
        suburbName: String?,
        suburbId: Int,
        streetAddress: String?,
        groupListingNumbers: ArrayList<String>?,
        groupAgencyCount: Int?,
        groupId: Int?,
        mBackgroundColour: Int,
        mOverlayColour: Int,
        size: Measurement?,
        coordinates: Coordinates?,
        cityName: String?,
        banners: BannersModel?,
        badges: BadgesModel?,
        agencyLogoType: Int,
        rentalTermDescription: String?,
        parkingSpaces: Float?,
        promotedListingId: Int?,
        showSponsored: Boolean,
        googleAnalyticsV4: GoogleAnalyticsV4?
) : ListingSearchResult(
        listingNumber, listingType, propertyType, status, price, isPrivateListing,
        thumbnailUrl, brandingImageUrl, bedrooms, bathrooms, garages, suburbName, suburbId,
        streetAddress, groupListingNumbers, groupAgencyCount, groupId, false, true, size,
        coordinates, cityName, banners, badges, agencyLogoType, rentalTermDescription, parkingSpaces,
        promotedListingId, showSponsored, googleAnalyticsV4
) {
    /**
     * Copied from the constructor argument and not forwarded to the superclass, so only this
     * subclass exposes it.
     */
    val backgroundColour: Int = mBackgroundColour

    /**
     * Kept alongside backgroundColour for the same reason and never passed up to
     * ListingSearchResult.
     */
    val overlayColour: Int = mOverlayColour

    /**
     * Returns false for every premium result, unlike any superclass result that counts as a slot.
     */
    override fun countsAsSlot(): Boolean =
            false

    /**
     * Requires the exact class, so a ListingSearchResult of another type, or a subclass, with the
     * same listingNumber is not equal. Two premium results that share a listingNumber are equal
     * even if every other field differs.
     */
    override fun equals(other: Any?): Boolean =
            other?.javaClass == PremiumListingSearchResult::class.java &&
                    (other as ListingSearchResult).listingNumber == listingNumber
}
