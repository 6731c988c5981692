package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

import org.threeten.bp.OffsetDateTime as i_2

/**
 * Every property defaults to null, so an instance can be built with no arguments and a partial one
 * is valid; readers must treat null as "not set" for each field. Each string passed to c_2 repeats
 * the property name, so renaming a property leaves that string unchanged.
 */
data class UserAlert(
        @c_2("id") var id: Int? = null,
        @c_2("bathrooms") var bathrooms: Int? = null,
        @c_2("bedrooms") var bedrooms: Int? = null,
        @c_2("cityIds") var cityIds: List<Int>? = null,
        @c_2("creationDate") var creationDate: i_2? = null,
        @c_2("priceLowerBound") var priceLowerBound: Double? = null,
        @c_2("priceLowerBoundDescription") var priceLowerBoundDescription: String? = null,
        @c_2("priceUpperBound") var priceUpperBound: Double? = null,
        @c_2("priceUpperBoundDescription") var priceUpperBoundDescription: String? = null,
        @c_2("sizeLowerBound") var sizeLowerBound: Int? = null,
        @c_2("sizeLowerBoundDescription") var sizeLowerBoundDescription: String? = null,
        @c_2("sizeUpperBound") var sizeUpperBound: Int? = null,
        @c_2("sizeUpperBoundDescription") var sizeUpperBoundDescription: String? = null,
        @c_2("propertyTypeIds") var propertyTypeIds: List<Int>? = null,
        @c_2("provinceIds") var provinceIds: List<Int>? = null,
        @c_2("searchType") var searchType: ListingType? = null,
        @c_2("aliasIds") var aliasIds: List<Int>? = null,
        @c_2("suburbIds") var suburbIds: List<Int>? = null,
        @c_2("notificationsEnabled") var notificationsEnabled: Boolean? = null,
        @c_2("emailsEnabled") var emailsEnabled: Boolean? = null,
        @c_2("lastModifiedDate") var lastModifiedDate: i_2? = null,
        @c_2("isSentDaily") var isSentDaily: Boolean? = null,
        @c_2("erfSizeLowerBound") var erfSizeLowerBound: Int? = null,
        @c_2("erfSizeUpperBound") var erfSizeUpperBound: Int? = null,
        @c_2("erfSizeLowerBoundDescription") var erfSizeLowerBoundDescription: String? = null,
        @c_2("erfSizeUpperBoundDescription") var erfSizeUpperBoundDescription: String? = null,
        @c_2("floorSizeLowerBound") var floorSizeLowerBound: Int? = null,
        @c_2("floorSizeUpperBound") var floorSizeUpperBound: Int? = null,
        @c_2("floorSizeLowerBoundDescription") var floorSizeLowerBoundDescription: String? = null,
        @c_2("floorSizeUpperBoundDescription") var floorSizeUpperBoundDescription: String? = null,
        @c_2("parkingSpaces") var parkingSpaces: Int? = null,
        @c_2("parkingType") var parkingType: ParkingType? = null,
        @c_2("rentalTerms") var rentalTerms: List<RentalTermType>? = null,
        @c_2("availability") var availability: AvailabilityType? = null,
        @c_2("isOnAuction") var isOnAuction: Boolean? = null,
        @c_2("isRepossessed") var isRepossessed: Boolean? = null,
        @c_2("isRetirement") var isRetirement: Boolean? = null,
        @c_2("hasPool") var hasPool: Boolean? = null,
        @c_2("hasGarden") var hasGarden: Boolean? = null,
        @c_2("hasFlatlet") var hasFlatlet: Boolean? = null,
        @c_2("isFurnished") var isFurnished: Boolean? = null,
        @c_2("isPetFriendly") var isPetFriendly: Boolean? = null,
        @c_2("isInSecurityEstate") var isInSecurityEstate: Boolean? = null,

        ) : Serializable {
    companion object {
        /**
         * Keep this value fixed; changing it makes instances serialized under the old value fail
         * to deserialize.
         */
        private val serialVersionUID = 123L
    }
}
