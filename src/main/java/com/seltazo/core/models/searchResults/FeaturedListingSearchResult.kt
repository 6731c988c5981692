/*
 * Models a featured promoted search result that carries its own text colour and up to three strip
 * image URLs. The constructor passes the listing fields and backgroundColor up to
 * PromotedListingSearchResult and keeps the text colour privately. After the superclass
 * constructor has run, the init block copies thumbnails into the inherited strip image properties.
 * Identity depends only on the exact class and listingNumber.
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
class FeaturedListingSearchResult(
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
    backgroundColor: Int,
    private val mTextColourRGB: Int,
    size: Measurement?,
    coordinates: Coordinates?,
    cityName: String?,
    banners: BannersModel?,
    badges: BadgesModel?,
    thumbs: List<String>?,
    agencyLogoType: Int,
    rentalTermDescription: String?,
    parkingSpaces: Float?,
    promotedListingId: Int?,
    showSponsored: Boolean,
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
    mBackgroundColour = backgroundColor,
    promotedListingId = promotedListingId,
    isSponsored = showSponsored,
    googleAnalyticsV4 = googleAnalyticsV4
) {
    // Read-only access to the text colour, which stays in this class, while the background colour
    // is handed to the superclass.
    val textColour: Int
        get() = mTextColourRGB

    // Always true, unlike EnhancedListingSearchResult, which returns false.
    override val isFeaturedListing: Boolean get() {
        return true
    }

    override fun equals(other: Any?): Boolean {
        // This requires the exact FeaturedListingSearchResult class, so an
        // EnhancedListingSearchResult with the same listingNumber is unequal. A null other gives
        // false.
        return if (other?.javaClass == FeaturedListingSearchResult::class.java) {
            (other as FeaturedListingSearchResult?)?.listingNumber == this.listingNumber
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes listingNumber alone to stay consistent with equals.
        return this.listingNumber.hashCode()
    }

    init {
        // Only the first three thumbnails are used for the strip images.
        if (thumbs != null) {
            // Example: thumbs [a, b, c, d] sets strips 1 to 3 to a, b and c, then index 3 reaches
            // break and ends the loop. Thumbs [a] sets only stripImage1Url and leaves the other
            // two as the superclass constructor left them.
            for ((index, thumb) in thumbs.withIndex()) {
                when (index) {
                    0 -> stripImage1Url = thumb
                    1 -> stripImage2Url = thumb
                    2 -> stripImage3Url = thumb
                    else -> break
                }
            }
        }
    }
}
