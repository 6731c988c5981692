/*
 * Builds a promoted listing that always reports itself as featured, adding an agent name, its text
 * colour, a logo URL and up to three strip images taken from the thumbs list. All other listing
 * data goes unchanged to PromotedListingSearchResult, with two false flags fixed in place. Two
 * instances are equal only when both are exactly this class and share a listing number, and the
 * hash uses that number alone so it agrees with equals.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.Measurement
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.listing.BadgesModel
import com.seltazo.core.models.listing.BannersModel

@SuppressLint("ParcelCreator") //CREATOR is used by Parcelable parcelers
class BoostedListingSearchResult internal constructor(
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
    listingNumbers: ArrayList<@JvmSuppressWildcards String?>?,
    groupAgencyCount: Int?,
    groupId: Int?,
    size: Measurement?,
    coordinates: Coordinates?,
    cityName: String?,
    banners: BannersModel?,
    badges: BadgesModel?,
    thumbs: MutableList<String?>?,
    agencyLogoType: Int,
    rentalTermDescription: String?,
    backColour: Int,
    parkingSpaces: Float?,
    boostedAgentName: String,
    agentLogoTextColor: Int,
    agentLogoUrl: String,
    promotedListingId: Int?,
    isSponsored: Boolean,
    googleAnalyticsV4: GoogleAnalyticsV4?
) : PromotedListingSearchResult(
    listingNumber,
    listingType,
    propertyType,
    status,
    price,
    isPrivateListing,
    thumbnailUrl,
    brandingImageUrl,
    bedrooms,
    bathrooms,
    garages,
    suburbName,
    suburbId,
    streetAddress,
    listingNumbers as ArrayList<String>?,
    groupAgencyCount,
    groupId,
    false,
    false,
    size,
    coordinates,
    cityName,
    banners,
    badges,
    agencyLogoType,
    rentalTermDescription,
    parkingSpaces,
    backColour,
    promotedListingId,
    isSponsored,
    googleAnalyticsV4
) {

    // Copies the first three thumbs in order into the strip image slots and ignores any entries
    // after the third. A null or short list leaves the unfilled slots untouched, so two thumbs
    // fill only slots 1 and 2.
    init {
        if (thumbs != null) {
            val size = thumbs.size
            if (size > 0) {
                stripImage1Url = thumbs[0]
            }
            if (size > 1) {
                stripImage2Url = thumbs[1]
            }
            if (size > 2) {
                stripImage3Url = thumbs[2]
            }
        }
    }

    // These agent values come only from the constructor and are read back only through the getters
    // below.
    private val mAgentName: String = boostedAgentName
    private val mAgentNameTextColor: Int = agentLogoTextColor
    private val mAgentLogoUrl: String = agentLogoUrl

    override fun equals(other: Any?): Boolean {
        return (other?.javaClass == BoostedListingSearchResult::class.java
                && (other as BoostedListingSearchResult?)?.listingNumber == listingNumber)
    }

    override fun hashCode(): Int {
        return listingNumber.hashCode()
    }

    fun getAgentName(): String {
        return mAgentName
    }

    fun getAgentNameTextColor(): Int {
        return mAgentNameTextColor
    }

    fun getAgentLogoUrl(): String {
        return mAgentLogoUrl
    }

    // Overridden to return true for every boosted listing, whatever the parent computes.
    override val isFeaturedListing: Boolean
        get() = true
}
