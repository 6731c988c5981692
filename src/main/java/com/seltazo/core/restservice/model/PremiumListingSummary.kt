/*
 * Holds one premium listing summary that Gson reads from and writes to JSON and that Java
 * serialization can also store. Each property is tied to a JSON key by @SerializedName, and the
 * names match except that the key "size" maps to propertySize. The data class supplies equals,
 * hashCode, toString and copy over every constructor property.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The fifteen properties above the optional block have no default, so every constructor call must
 * pass them, while each later property defaults to null. All properties are var, so equals and
 * hashCode follow the current values: an instance changed after being placed in a HashSet or used
 * as a HashMap key will no longer be found there. Java serialization of an instance succeeds only
 * if every non-null nested value it holds is itself Serializable.
 */
data class PremiumListingSummary(
    // Core fields

    @SerializedName("suburbId")
    var suburbId: Int,

    @SerializedName("cityId")
    var cityId: Int,

    @SerializedName("provinceId")
    var provinceId: Int,

    @SerializedName("status")
    var status: ListingStatus,

    @SerializedName("listingType")
    var listingType: ListingType,

    @SerializedName("onShow")
    var onShow: Boolean,

    @SerializedName("repossessed")
    var repossessed: Boolean,

    @SerializedName("auction")
    var auction: Boolean,

    @SerializedName("price")
    var price: Double,

    @SerializedName("propertyTypeId")
    var propertyTypeId: Int,

    @SerializedName("hasGroupedDuplicates")
    var hasGroupedDuplicates: Boolean,

    @SerializedName("isPrivateListing")
    var isPrivateListing: Boolean,

    @SerializedName("isOffPortal")
    var isOffPortal: Boolean,

    @SerializedName("backgroundColourRGB")
    var backgroundColourRGB: Int,

    @SerializedName("overlayColourRGB")
    var overlayColourRGB: Int,

    // Optional fields

    @SerializedName("suburbName")
    var suburbName: String? = null,

    @SerializedName("cityName")
    var cityName: String? = null,

    @SerializedName("provinceName")
    var provinceName: String? = null,

    @SerializedName("streetAddress")
    var streetAddress: String? = null,

    @SerializedName("suburbResultsUrl")
    var suburbResultsUrl: String? = null,

    @SerializedName("listingNumber")
    var listingNumber: String? = null,

    @SerializedName("displayPrice")
    var displayPrice: String? = null,

    @SerializedName("rentalTermDescription")
    var rentalTermDescription: String? = null,

    @SerializedName("bedrooms")
    var bedrooms: Float? = null,

    @SerializedName("bathrooms")
    var bathrooms: Float? = null,

    @SerializedName("garages")
    var garages: Float? = null,

    @SerializedName("parkingSpaces")
    var parkingSpaces: Float? = null,

    @SerializedName("size")
    var propertySize: Measurement? = null,

    @SerializedName("sizeType")
    var sizeType: PropertySizeType? = null,

    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null,

    @SerializedName("tileType")
    var tileType: TileType? = null,

    @SerializedName("midSizeImageUrl")
    var midSizeImageUrl: String? = null,

    @SerializedName("duplicateGroupDetails")
    var duplicateGroupDetails: ListingGroupDetails? = null,

    @SerializedName("geographicLocation")
    var geographicLocation: GeoLatLong? = null,

    @SerializedName("newFeaturedListingAgencyBranding")
    var newFeaturedListingAgencyBranding: BoostedOrNewFeaturedThumbnailsAndBranding? = null,

    @SerializedName("agencyBrandingLogoUrl")
    var agencyBrandingLogoUrl: String? = null,

    @SerializedName("agencyBrandingLogoType")
    var agencyBrandingLogoType: PromotedLogoType? = null,

    @SerializedName("banners")
    var banners: BannersModel? = null,

    @SerializedName("badges")
    var badges: BadgesModel? = null,

    @SerializedName("promotedListingId")
    var promotedListingId: Int? = null,

    @SerializedName("premiumListingImageUrl")
    var premiumListingImageUrl: String? = null
) : Serializable {
    // The companion holds only the serialization version constant.
    companion object {
        /**
         * Java serialization compares this value with the one recorded in a stored stream, so
         * changing it makes previously written instances fail to deserialize with
         * InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
