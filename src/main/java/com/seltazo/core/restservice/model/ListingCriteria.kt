package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so any subset of criteria can be set. The
 * properties are var, so the generated equals and hashCode change when a field changes; do not
 * mutate an instance while it is a map key or set element.
 */
data class ListingCriteria(
    @c_2("propertyTypeIds")
    var propertyTypeIds: List<PropertyCategory?>? = null,
    @c_2("agencyIds")
    var agencyIds: List<Int?>? = null,
    @c_2("agentIds")
    var agentIds: List<Int?>? = null,
    @c_2("bathrooms")
    var bathrooms: Double? = null,
    @c_2("bedrooms")
    var bedrooms: Long? = null,
    @c_2("isMapped")
    var isMapped: Boolean? = null,
    @c_2("isOnAuction")
    var isOnAuction: Boolean? = null,
    @c_2("isOnShow")
    var isOnShow: Boolean? = null,
    @c_2("isRepossessed")
    var isRepossessed: Boolean? = null,
    @c_2("isRetirement")
    var isRetirement: Boolean? = null,
    @c_2("isInSecurityEstate")
    var isInSecurityEstate: Boolean? = null,
    @c_2("hasPool")
    var hasPool: Boolean? = null,
    @c_2("hasGarden")
    var hasGarden: Boolean? = null,
    @c_2("hasFlatlet")
    var hasFlatlet: Boolean? = null,
    @c_2("isFurnished")
    var isFurnished: Boolean? = null,
    @c_2("isPetFriendly")
    var isPetFriendly: Boolean? = null,
    @c_2("parkingSpaces")
    var parkingSpaces: Int? = null,
    @c_2("parkingType")
    var parkingType: ParkingType? = null,
    @c_2("priceFrom")
    var priceFrom: Double? = null,
    @c_2("priceTo")
    var priceTo: Double? = null,
    @c_2("erfSizeFrom")
    var erfSizeFrom: Int? = null,
    @c_2("erfSizeTo")
    var erfSizeTo: Int? = null,
    @c_2("floorSizeFrom")
    var floorSizeFrom: Int? = null,
    @c_2("floorSizeTo")
    var floorSizeTo: Int? = null,
    @c_2("sizeFrom")
    var sizeFrom: Int? = null,
    @c_2("sizeTo")
    var sizeTo: Int? = null,
    @c_2("listingType")
    var listingType: ListingType? = null,
    @c_2("rentalTerms")
    var rentalTerms: List<RentalTermType?>? = null,
    @c_2("availability")
    var availability: AvailabilityType? = null,
    @c_2("includeDevelopments")
    var includeDevelopments: Boolean? = null,
    @c_2("includeFeaturedListings")
    var includeFeaturedListings: Boolean? = null,
    @c_2("includePremiumListings")
    var includePremiumListings: Boolean? = null,
    @c_2("includeRandomShowcasedDevelopment")
    var includeRandomShowcasedDevelopment: Boolean? = null,
    @c_2("premiumListingId")
    var premiumListingId: PremiumListingId? = null,
    @c_2("order")
    var order: OrderType? = null,
    @c_2("cityIds")
    var cityIds: List<Int?>? = null,
    @c_2("countryIds")
    var countryIds: List<Int?>? = null,
    @c_2("provinceIds")
    var provinceIds: List<Int?>? = null,
    @c_2("aliasIds")
    var aliasIds: List<Int?>? = null,
    @c_2("suburbIds")
    var suburbIds: List<Int?>? = null,
    @c_2("developerIds")
    var developerIds: List<Int?>? = null
) : Serializable {

    companion object {
        /**
         * Fixed so Java-serialized instances still read back after compatible edits; changing it
         * makes older streams fail with InvalidClassException. Serializing also needs every
         * non-null field value, including list elements, to be Serializable.
         */
        private const val serialVersionUID = 123L
    }
}
