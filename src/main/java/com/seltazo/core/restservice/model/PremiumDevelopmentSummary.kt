package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only developmentId and hasThumbnail must be supplied; every other field defaults to null when
 * absent. equals and hashCode cover every constructor field, including the mutable ones, so
 * changing an instance held in a hash-based set or map breaks lookup.
 */
data class PremiumDevelopmentSummary constructor(
    @field:c_2("developmentId")
    var developmentId: Int,

    @field:c_2("hasThumbnail")
    var hasThumbnail: Boolean,

    @field:c_2("developmentType")
    var developmentType: DevelopmentType? = null,

    @field:c_2("developmentName")
    var developmentName: String? = null,

    @field:c_2("salePriceFrom")
    var salePriceFrom: Double? = null,

    @field:c_2("salePriceTo")
    var salePriceTo: Double? = null,

    @field:c_2("salePriceFromDescription")
    var salePriceFromDescription: String? = null,

    @field:c_2("salePriceToDescription")
    var salePriceToDescription: String? = null,

    @field:c_2("rentalPriceFrom")
    var rentalPriceFrom: Double? = null,

    @field:c_2("rentalPriceTo")
    var rentalPriceTo: Double? = null,

    @field:c_2("rentalPriceFromDescription")
    var rentalPriceFromDescription: String? = null,

    @field:c_2("rentalPriceToDescription")
    var rentalPriceToDescription: String? = null,

    @field:c_2("thumbnailUrl")
    var thumbnailUrl: String? = null,

    @field:c_2("suburbName")
    var suburbName: String? = null,

    @field:c_2("developmentPropertyOptions")
    var developmentPropertyOptions: List<DevelopmentPropertyOption>? = null,

    @field:c_2("geographicLocation")
    var geographicLocation: GeoLatLong? = null,

    @field:c_2("subTypes")
    var subTypes: List<DevelopmentSubType>? = null,

    @field:c_2("noTransferCost")
    var noTransferCost: Boolean? = null,

    @field:c_2("totalListings")
    var totalListings: Int? = null,

    @field:c_2("developmentUnits")
    var developmentUnits: List<DevelopmentUnitModel>? = null,

    @field:c_2("developmentLogoUrl")
    var developmentLogoUrl: String? = null,

    @field:c_2("developerBrandingLogoUrl")
    var developerBrandingLogoUrl: String? = null,

    @field:c_2("promotionText")
    var promotionText: String? = null,

    @field:c_2("textColourHex")
    var textColourHex: String? = null,

    @field:c_2("backgroundColourHex")
    var backgroundColourHex: String? = null

) : Serializable {
    // Each nested type must also be Serializable, or writing an instance whose field holds one
    // throws NotSerializableException.
    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
