package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * The annotation strings are the wire keys and stay fixed when a property is renamed; propertySize
 * is read from "size". The core fields have no defaults, so every construction must supply them,
 * while optional fields fall back to null when absent. Under Java serialization, every non-null
 * nested value (ListingStatus, Measurement, BannersModel and the rest) must itself be
 * Serializable, or writing throws NotSerializableException.
 */
data class PremiumListingSummary(
    // Core fields

    @c_2("suburbId")
    var suburbId: Int,

    @c_2("cityId")
    var cityId: Int,

    @c_2("provinceId")
    var provinceId: Int,

    @c_2("status")
    var status: ListingStatus,

    @c_2("listingType")
    var listingType: ListingType,

    @c_2("onShow")
    var onShow: Boolean,

    @c_2("repossessed")
    var repossessed: Boolean,

    @c_2("auction")
    var auction: Boolean,

    @c_2("price")
    var price: Double,

    @c_2("propertyTypeId")
    var propertyTypeId: Int,

    @c_2("hasGroupedDuplicates")
    var hasGroupedDuplicates: Boolean,

    @c_2("isPrivateListing")
    var isPrivateListing: Boolean,

    @c_2("isOffPortal")
    var isOffPortal: Boolean,

    @c_2("backgroundColourRGB")
    var backgroundColourRGB: Int,

    @c_2("overlayColourRGB")
    var overlayColourRGB: Int,

    // Optional fields

    @c_2("suburbName")
    var suburbName: String? = null,

    @c_2("cityName")
    var cityName: String? = null,

    @c_2("provinceName")
    var provinceName: String? = null,

    @c_2("streetAddress")
    var streetAddress: String? = null,

    @c_2("suburbResultsUrl")
    var suburbResultsUrl: String? = null,

    @c_2("listingNumber")
    var listingNumber: String? = null,

    @c_2("displayPrice")
    var displayPrice: String? = null,

    @c_2("rentalTermDescription")
    var rentalTermDescription: String? = null,

    @c_2("bedrooms")
    var bedrooms: Float? = null,

    @c_2("bathrooms")
    var bathrooms: Float? = null,

    @c_2("garages")
    var garages: Float? = null,

    @c_2("parkingSpaces")
    var parkingSpaces: Float? = null,

    @c_2("size")
    var propertySize: Measurement? = null,

    @c_2("sizeType")
    var sizeType: PropertySizeType? = null,

    @c_2("thumbnailUrl")
    var thumbnailUrl: String? = null,

    @c_2("tileType")
    var tileType: TileType? = null,

    @c_2("midSizeImageUrl")
    var midSizeImageUrl: String? = null,

    @c_2("duplicateGroupDetails")
    var duplicateGroupDetails: ListingGroupDetails? = null,

    @c_2("geographicLocation")
    var geographicLocation: GeoLatLong? = null,

    @c_2("newFeaturedListingAgencyBranding")
    var newFeaturedListingAgencyBranding: BoostedOrNewFeaturedThumbnailsAndBranding? = null,

    @c_2("agencyBrandingLogoUrl")
    var agencyBrandingLogoUrl: String? = null,

    @c_2("agencyBrandingLogoType")
    var agencyBrandingLogoType: PromotedLogoType? = null,

    @c_2("banners")
    var banners: BannersModel? = null,

    @c_2("badges")
    var badges: BadgesModel? = null,

    @c_2("promotedListingId")
    var promotedListingId: Int? = null,

    @c_2("premiumListingImageUrl")
    var premiumListingImageUrl: String? = null
) : Serializable {
    companion object {
        /**
         * This is a fixed version ID. Changing it makes earlier serialized instances fail to load
         * with InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
