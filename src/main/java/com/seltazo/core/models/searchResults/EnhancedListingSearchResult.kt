/*
 * Models a promoted search result that is not featured. The constructor forwards every listing
 * field to PromotedListingSearchResult, setting the two unnamed positional flags to false and the
 * background colour to 0. The class adds only identity rules: equality and hashing depend on
 * listingNumber alone. So two results of exactly this class with the same listing number count as
 * one item in lists, sets and maps.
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
class EnhancedListingSearchResult(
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
    size: Measurement?,
    coordinates: Coordinates?,
    cityName: String?,
    banners: BannersModel?,
    badges: BadgesModel?,
    agencyLogoType: Int,
    rentalTermDescription: String?,
    parkingSpaces: Float?,
    promotedListingId: Int?,
    isSponsored: Boolean,
    googleAnalyticsV4: GoogleAnalyticsV4?
) : PromotedListingSearchResult(
    listingNumber = listingNumber,
    listingType = listingType,
    propertyType = propertyType,
    status = status,
    price = price,
    isPrivateListing = isPrivateListing,
    thumbnailUrl = thumbnailUrl,
    brandingImageUrl = brandingImageUrl,
    bedrooms = bedrooms,
    bathrooms = bathrooms,
    garages = garages,
    suburbName = suburbName,
    suburbId = suburbId,
    streetAddress = streetAddress,
    listingNumbers = listingNumbers,
    groupAgencyCount = groupAgencyCount,
    groupId = groupId,
    false,
    false,
    size = size,
    coordinates = coordinates,
    cityName = cityName,
    banners = banners,
    badges = badges,
    agencyLogoType = agencyLogoType,
    rentalTermDescription = rentalTermDescription,
    parkingSpaces = parkingSpaces,
    mBackgroundColour = 0,
    promotedListingId = promotedListingId,
    isSponsored = isSponsored,
    googleAnalyticsV4 = googleAnalyticsV4
) {
    // Always false, so code that branches on isFeaturedListing treats this type differently from
    // FeaturedListingSearchResult, which returns true.
    override val isFeaturedListing: Boolean get() {
        return false
    }

    override fun equals(other: Any?): Boolean {
        // This compares the exact runtime class rather than using is, so a
        // FeaturedListingSearchResult or any subclass with the same listingNumber is never equal.
        // A null other has a null class and falls through to false.
        return if (other?.javaClass == EnhancedListingSearchResult::class.java) {
            (other as EnhancedListingSearchResult?)?.listingNumber == this.listingNumber
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes only listingNumber, matching equals, so results that are equal always share a
        // hash code.
        return this.listingNumber.hashCode()
    }
}
