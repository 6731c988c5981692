/*
 * Builds an open listing search result for a promoted placement. Every listing argument, including
 * isOffPortal and isPremiumListing, is passed through unchanged to ListingSearchResult. The only
 * thing this class adds is a background colour. Because equals and countsAsSlot are not
 * overridden, it keeps ListingSearchResult's behaviour for equality and slot counting. Subclasses
 * can extend it further.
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
open class PromotedListingSearchResult(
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
        listingNumbers: ArrayList<String>?,
        groupAgencyCount: Int?,
        groupId: Int?,
        isOffPortal: Boolean,
        isPremiumListing: Boolean,
        size: Measurement?,
        coordinates: Coordinates?,
        cityName: String?,
        banners: BannersModel?,
        badges: BadgesModel?,
        agencyLogoType: Int,
        rentalTermDescription: String?,
        parkingSpaces: Float?,
        mBackgroundColour: Int,
        promotedListingId: Int?,
        isSponsored: Boolean,
        googleAnalyticsV4: GoogleAnalyticsV4?
) : ListingSearchResult(
        listingNumber, listingType, propertyType, status, price, isPrivateListing,
        thumbnailUrl, brandingImageUrl, bedrooms, bathrooms, garages, suburbName, suburbId,
        streetAddress, listingNumbers, groupAgencyCount, groupId, isOffPortal, isPremiumListing,
        size, coordinates, cityName, banners, badges, agencyLogoType, rentalTermDescription,
        parkingSpaces, promotedListingId, isSponsored, googleAnalyticsV4
) {
    /**
     * Stored only here and not forwarded to ListingSearchResult.
     */
    val backgroundColour: Int = mBackgroundColour
}
