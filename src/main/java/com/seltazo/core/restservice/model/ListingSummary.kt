/*
 * Holds one property listing's summary as Gson reads it from JSON, with each property tied to its
 * JSON key by a SerializedName annotation on the backing field. Because it is Serializable, a
 * whole instance and its nested model objects can also be written and read back through Java
 * serialization. It has no logic: callers read and set its mutable properties directly.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The first thirteen constructor parameters have no defaults, so Kotlin code must supply them. The
 * rest are nullable and default to null, so a missing value stays absent rather than being filled
 * with a placeholder. The propertySize property is bound to the JSON key "size", so the Kotlin
 * name and the key differ on purpose.
 */
data class ListingSummary(
    @field:SerializedName("suburbId")
    var suburbId: Int,

    @field:SerializedName("cityId")
    var cityId: Int,

    @field:SerializedName("provinceId")
    var provinceId: Int,

    @field:SerializedName("status")
    var status: ListingStatus,

    @field:SerializedName("listingType")
    var listingType: ListingType,

    @field:SerializedName("onShow")
    var onShow: Boolean,

    @field:SerializedName("repossessed")
    var repossessed: Boolean,

    @field:SerializedName("auction")
    var auction: Boolean,

    @field:SerializedName("price")
    var price: Double,

    @field:SerializedName("propertyTypeId")
    var propertyTypeId: Int,

    @field:SerializedName("hasGroupedDuplicates")
    var hasGroupedDuplicates: Boolean,

    @field:SerializedName("isPrivateListing")
    var isPrivateListing: Boolean,

    @field:SerializedName("isOffPortal")
    var isOffPortal: Boolean,

    @field:SerializedName("suburbName")
    var suburbName: String? = null,

    @field:SerializedName("cityName")
    var cityName: String? = null,

    @field:SerializedName("provinceName")
    var provinceName: String? = null,

    @field:SerializedName("streetAddress")
    var streetAddress: String? = null,

    @field:SerializedName("suburbResultsUrl")
    var suburbResultsUrl: String? = null,

    @field:SerializedName("listingNumber")
    var listingNumber: String? = null,

    @field:SerializedName("displayPrice")
    var displayPrice: String? = null,

    @field:SerializedName("rentalTermDescription")
    var rentalTermDescription: String? = null,

    @field:SerializedName("bedrooms")
    var bedrooms: Float? = null,

    @field:SerializedName("bathrooms")
    var bathrooms: Float? = null,

    @field:SerializedName("garages")
    var garages: Float? = null,

    @field:SerializedName("parkingSpaces")
    var parkingSpaces: Float? = null,

    @field:SerializedName("size")
    var propertySize: Measurement? = null,

    @field:SerializedName("sizeType")
    var sizeType: PropertySizeType? = null,

    @field:SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null,

    @field:SerializedName("tileType")
    var tileType: TileType? = null,

    @field:SerializedName("midSizeImageUrl")
    var midSizeImageUrl: String? = null,

    @field:SerializedName("duplicateGroupDetails")
    var duplicateGroupDetails: ListingGroupDetails? = null,

    @field:SerializedName("geographicLocation")
    var geographicLocation: GeoLatLong? = null,

    @field:SerializedName("newFeaturedListingAgencyBranding")
    var newFeaturedListingAgencyBranding: BoostedOrNewFeaturedThumbnailsAndBranding? = null,

    @field:SerializedName("agencyBrandingLogoUrl")
    var agencyBrandingLogoUrl: String? = null,

    @field:SerializedName("agencyBrandingLogoType")
    var agencyBrandingLogoType: PromotedLogoType? = null,

    @field:SerializedName("banners")
    var banners: BannersModel? = null,

    @field:SerializedName("badges")
    var badges: BadgesModel? = null,

    @field:SerializedName("promotedListingId")
    var promotedListingId: Int? = null
) : Serializable {
    // A private const val in a companion object compiles to a static field on ListingSummary
    // itself, which is where Java serialization looks for serialVersionUID.
    companion object {
        /**
         * Keeping this value fixed lets earlier serialized instances still be read after
         * compatible field changes. Changing it makes reading those earlier instances fail with
         * InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
