/*
 * Holds one alert's search criteria as a Gson-mapped record that can also go through Java
 * serialization. Gson fills or reads each property through the JSON key in its annotation, and any
 * key missing from the input leaves that property null. Price, size, erf size and floor size each
 * have a lower and an upper numeric bound, and each bound has its own description string; nothing
 * in the class links a bound to its description or checks that a lower bound stays below its upper
 * bound. Location and property-type filters are lists of integer ids, timestamps are
 * OffsetDateTime values, and yes/no filters are nullable Booleans, so false and unset stay
 * distinct. Because the data class uses every constructor property in equals, hashCode and copy,
 * two alerts that differ in any one filter are unequal.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

/**
 * Every property defaults to null, so an instance can be built with no arguments and a partial one
 * is valid; readers must treat null as "not set" for each field. Each string passed to SerializedName repeats
 * the property name, so renaming a property leaves that string unchanged.
 */
data class UserAlert(
        @SerializedName("id") var id: Int? = null,
        @SerializedName("bathrooms") var bathrooms: Int? = null,
        @SerializedName("bedrooms") var bedrooms: Int? = null,
        @SerializedName("cityIds") var cityIds: List<Int>? = null,
        @SerializedName("creationDate") var creationDate: OffsetDateTime? = null,
        @SerializedName("priceLowerBound") var priceLowerBound: Double? = null,
        @SerializedName("priceLowerBoundDescription") var priceLowerBoundDescription: String? = null,
        @SerializedName("priceUpperBound") var priceUpperBound: Double? = null,
        @SerializedName("priceUpperBoundDescription") var priceUpperBoundDescription: String? = null,
        @SerializedName("sizeLowerBound") var sizeLowerBound: Int? = null,
        @SerializedName("sizeLowerBoundDescription") var sizeLowerBoundDescription: String? = null,
        @SerializedName("sizeUpperBound") var sizeUpperBound: Int? = null,
        @SerializedName("sizeUpperBoundDescription") var sizeUpperBoundDescription: String? = null,
        @SerializedName("propertyTypeIds") var propertyTypeIds: List<Int>? = null,
        @SerializedName("provinceIds") var provinceIds: List<Int>? = null,
        @SerializedName("searchType") var searchType: ListingType? = null,
        @SerializedName("aliasIds") var aliasIds: List<Int>? = null,
        @SerializedName("suburbIds") var suburbIds: List<Int>? = null,
        @SerializedName("notificationsEnabled") var notificationsEnabled: Boolean? = null,
        @SerializedName("emailsEnabled") var emailsEnabled: Boolean? = null,
        @SerializedName("lastModifiedDate") var lastModifiedDate: OffsetDateTime? = null,
        @SerializedName("isSentDaily") var isSentDaily: Boolean? = null,
        @SerializedName("erfSizeLowerBound") var erfSizeLowerBound: Int? = null,
        @SerializedName("erfSizeUpperBound") var erfSizeUpperBound: Int? = null,
        @SerializedName("erfSizeLowerBoundDescription") var erfSizeLowerBoundDescription: String? = null,
        @SerializedName("erfSizeUpperBoundDescription") var erfSizeUpperBoundDescription: String? = null,
        @SerializedName("floorSizeLowerBound") var floorSizeLowerBound: Int? = null,
        @SerializedName("floorSizeUpperBound") var floorSizeUpperBound: Int? = null,
        @SerializedName("floorSizeLowerBoundDescription") var floorSizeLowerBoundDescription: String? = null,
        @SerializedName("floorSizeUpperBoundDescription") var floorSizeUpperBoundDescription: String? = null,
        @SerializedName("parkingSpaces") var parkingSpaces: Int? = null,
        @SerializedName("parkingType") var parkingType: ParkingType? = null,
        @SerializedName("rentalTerms") var rentalTerms: List<RentalTermType>? = null,
        @SerializedName("availability") var availability: AvailabilityType? = null,
        @SerializedName("isOnAuction") var isOnAuction: Boolean? = null,
        @SerializedName("isRepossessed") var isRepossessed: Boolean? = null,
        @SerializedName("isRetirement") var isRetirement: Boolean? = null,
        @SerializedName("hasPool") var hasPool: Boolean? = null,
        @SerializedName("hasGarden") var hasGarden: Boolean? = null,
        @SerializedName("hasFlatlet") var hasFlatlet: Boolean? = null,
        @SerializedName("isFurnished") var isFurnished: Boolean? = null,
        @SerializedName("isPetFriendly") var isPetFriendly: Boolean? = null,
        @SerializedName("isInSecurityEstate") var isInSecurityEstate: Boolean? = null,

        ) : Serializable {
    // Kotlin stores this companion's property as a static field of UserAlert itself, which is
    // where Java serialization looks for the version id.
    companion object {
        /**
         * Java serialization writes this value with each instance and refuses to read data written
         * under a different value, so changing it makes earlier serialized alerts unreadable.
         * Writing an instance also fails unless every non-null property value is itself
         * Serializable.
         */
        private val serialVersionUID = 123L
    }
}
