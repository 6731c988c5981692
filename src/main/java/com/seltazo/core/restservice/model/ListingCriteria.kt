/*
 * Holds one set of optional listing search filters that Gson maps to and from JSON under the names
 * given by each SerializedName annotation, and that Java serialization can also write out through
 * Serializable. Every filter is nullable and defaults to null, so a caller sets only the filters
 * it needs.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use every constructor property, so two criteria are
 * equal only when all filters match. Because the properties are var, changing one after the object
 * is stored as a hash key changes its hash. The paired From and To values, such as priceFrom and
 * priceTo, are not checked against each other here.
 */
data class ListingCriteria(
    @SerializedName("propertyTypeIds")
    var propertyTypeIds: List<PropertyCategory?>? = null,
    @SerializedName("agencyIds")
    var agencyIds: List<Int?>? = null,
    @SerializedName("agentIds")
    var agentIds: List<Int?>? = null,
    @SerializedName("bathrooms")
    var bathrooms: Double? = null,
    @SerializedName("bedrooms")
    var bedrooms: Long? = null,
    @SerializedName("isMapped")
    var isMapped: Boolean? = null,
    @SerializedName("isOnAuction")
    var isOnAuction: Boolean? = null,
    @SerializedName("isOnShow")
    var isOnShow: Boolean? = null,
    @SerializedName("isRepossessed")
    var isRepossessed: Boolean? = null,
    @SerializedName("isRetirement")
    var isRetirement: Boolean? = null,
    @SerializedName("isInSecurityEstate")
    var isInSecurityEstate: Boolean? = null,
    @SerializedName("hasPool")
    var hasPool: Boolean? = null,
    @SerializedName("hasGarden")
    var hasGarden: Boolean? = null,
    @SerializedName("hasFlatlet")
    var hasFlatlet: Boolean? = null,
    @SerializedName("isFurnished")
    var isFurnished: Boolean? = null,
    @SerializedName("isPetFriendly")
    var isPetFriendly: Boolean? = null,
    @SerializedName("parkingSpaces")
    var parkingSpaces: Int? = null,
    @SerializedName("parkingType")
    var parkingType: ParkingType? = null,
    @SerializedName("priceFrom")
    var priceFrom: Double? = null,
    @SerializedName("priceTo")
    var priceTo: Double? = null,
    @SerializedName("erfSizeFrom")
    var erfSizeFrom: Int? = null,
    @SerializedName("erfSizeTo")
    var erfSizeTo: Int? = null,
    @SerializedName("floorSizeFrom")
    var floorSizeFrom: Int? = null,
    @SerializedName("floorSizeTo")
    var floorSizeTo: Int? = null,
    @SerializedName("sizeFrom")
    var sizeFrom: Int? = null,
    @SerializedName("sizeTo")
    var sizeTo: Int? = null,
    @SerializedName("listingType")
    var listingType: ListingType? = null,
    @SerializedName("rentalTerms")
    var rentalTerms: List<RentalTermType?>? = null,
    @SerializedName("availability")
    var availability: AvailabilityType? = null,
    @SerializedName("includeDevelopments")
    var includeDevelopments: Boolean? = null,
    @SerializedName("includeFeaturedListings")
    var includeFeaturedListings: Boolean? = null,
    @SerializedName("includePremiumListings")
    var includePremiumListings: Boolean? = null,
    @SerializedName("includeRandomShowcasedDevelopment")
    var includeRandomShowcasedDevelopment: Boolean? = null,
    @SerializedName("premiumListingId")
    var premiumListingId: PremiumListingId? = null,
    @SerializedName("order")
    var order: OrderType? = null,
    @SerializedName("cityIds")
    var cityIds: List<Int?>? = null,
    @SerializedName("countryIds")
    var countryIds: List<Int?>? = null,
    @SerializedName("provinceIds")
    var provinceIds: List<Int?>? = null,
    @SerializedName("aliasIds")
    var aliasIds: List<Int?>? = null,
    @SerializedName("suburbIds")
    var suburbIds: List<Int?>? = null,
    @SerializedName("developerIds")
    var developerIds: List<Int?>? = null
) : Serializable {

    // Kotlin compiles a const val in a companion object to a static field on ListingCriteria,
    // which is where Java serialization looks for the version id.
    companion object {
        /**
         * Java serialization compares this id when reading an object back, so changing it makes
         * earlier serialized instances fail with InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
