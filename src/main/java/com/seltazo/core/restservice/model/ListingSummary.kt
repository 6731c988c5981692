package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each field's key comes from its annotation, not the property name, so propertySize still reads
 * and writes "size". The thirteen leading fields have no default and must always be supplied.
 * Because every property is a var inside a data class, changing one after the object sits in a
 * hash-based set or map changes its hashCode.
 */
data class ListingSummary(
    @field:c_2("suburbId")
    var suburbId: Int,

    @field:c_2("cityId")
    var cityId: Int,

    @field:c_2("provinceId")
    var provinceId: Int,

    @field:c_2("status")
    var status: ListingStatus,

    @field:c_2("listingType")
    var listingType: ListingType,

    @field:c_2("onShow")
    var onShow: Boolean,

    @field:c_2("repossessed")
    var repossessed: Boolean,

    @field:c_2("auction")
    var auction: Boolean,

    @field:c_2("price")
    var price: Double,

    @field:c_2("propertyTypeId")
    var propertyTypeId: Int,

    @field:c_2("hasGroupedDuplicates")
    var hasGroupedDuplicates: Boolean,

    @field:c_2("isPrivateListing")
    var isPrivateListing: Boolean,

    @field:c_2("isOffPortal")
    var isOffPortal: Boolean,

    @field:c_2("suburbName")
    var suburbName: String? = null,

    @field:c_2("cityName")
    var cityName: String? = null,

    @field:c_2("provinceName")
    var provinceName: String? = null,

    @field:c_2("streetAddress")
    var streetAddress: String? = null,

    @field:c_2("suburbResultsUrl")
    var suburbResultsUrl: String? = null,

    @field:c_2("listingNumber")
    var listingNumber: String? = null,

    @field:c_2("displayPrice")
    var displayPrice: String? = null,

    @field:c_2("rentalTermDescription")
    var rentalTermDescription: String? = null,

    @field:c_2("bedrooms")
    var bedrooms: Float? = null,

    @field:c_2("bathrooms")
    var bathrooms: Float? = null,

    @field:c_2("garages")
    var garages: Float? = null,

    @field:c_2("parkingSpaces")
    var parkingSpaces: Float? = null,

    @field:c_2("size")
    var propertySize: Measurement? = null,

    @field:c_2("sizeType")
    var sizeType: PropertySizeType? = null,

    @field:c_2("thumbnailUrl")
    var thumbnailUrl: String? = null,

    @field:c_2("tileType")
    var tileType: TileType? = null,

    @field:c_2("midSizeImageUrl")
    var midSizeImageUrl: String? = null,

    @field:c_2("duplicateGroupDetails")
    var duplicateGroupDetails: ListingGroupDetails? = null,

    @field:c_2("geographicLocation")
    var geographicLocation: GeoLatLong? = null,

    @field:c_2("newFeaturedListingAgencyBranding")
    var newFeaturedListingAgencyBranding: BoostedOrNewFeaturedThumbnailsAndBranding? = null,

    @field:c_2("agencyBrandingLogoUrl")
    var agencyBrandingLogoUrl: String? = null,

    @field:c_2("agencyBrandingLogoType")
    var agencyBrandingLogoType: PromotedLogoType? = null,

    @field:c_2("banners")
    var banners: BannersModel? = null,

    @field:c_2("badges")
    var badges: BadgesModel? = null,

    @field:c_2("promotedListingId")
    var promotedListingId: Int? = null
) : Serializable {
    companion object {
        /**
         * Keep this value fixed. Changing it makes previously serialized instances fail to
         * deserialize with InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
