/*
 * Carries one premium development's summary as read from and written to JSON with Gson, where each
 * SerializedName fixes the JSON key so that renaming a Kotlin property leaves the wire format
 * unchanged. Only developmentId and hasThumbnail are required when constructing in code, and every
 * other field is nullable with a null default.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Being a data class with var properties, equals and hashCode cover every field, lists included,
 * so changing a field after the object sits in a hash set or map key breaks lookups.
 */
data class PremiumDevelopmentSummary constructor(
    @field:SerializedName("developmentId")
    var developmentId: Int,

    @field:SerializedName("hasThumbnail")
    var hasThumbnail: Boolean,

    @field:SerializedName("developmentType")
    var developmentType: DevelopmentType? = null,

    @field:SerializedName("developmentName")
    var developmentName: String? = null,

    @field:SerializedName("salePriceFrom")
    var salePriceFrom: Double? = null,

    @field:SerializedName("salePriceTo")
    var salePriceTo: Double? = null,

    @field:SerializedName("salePriceFromDescription")
    var salePriceFromDescription: String? = null,

    @field:SerializedName("salePriceToDescription")
    var salePriceToDescription: String? = null,

    @field:SerializedName("rentalPriceFrom")
    var rentalPriceFrom: Double? = null,

    @field:SerializedName("rentalPriceTo")
    var rentalPriceTo: Double? = null,

    @field:SerializedName("rentalPriceFromDescription")
    var rentalPriceFromDescription: String? = null,

    @field:SerializedName("rentalPriceToDescription")
    var rentalPriceToDescription: String? = null,

    @field:SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null,

    @field:SerializedName("suburbName")
    var suburbName: String? = null,

    @field:SerializedName("developmentPropertyOptions")
    var developmentPropertyOptions: List<DevelopmentPropertyOption>? = null,

    @field:SerializedName("geographicLocation")
    var geographicLocation: GeoLatLong? = null,

    @field:SerializedName("subTypes")
    var subTypes: List<DevelopmentSubType>? = null,

    @field:SerializedName("noTransferCost")
    var noTransferCost: Boolean? = null,

    @field:SerializedName("totalListings")
    var totalListings: Int? = null,

    @field:SerializedName("developmentUnits")
    var developmentUnits: List<DevelopmentUnitModel>? = null,

    @field:SerializedName("developmentLogoUrl")
    var developmentLogoUrl: String? = null,

    @field:SerializedName("developerBrandingLogoUrl")
    var developerBrandingLogoUrl: String? = null,

    @field:SerializedName("promotionText")
    var promotionText: String? = null,

    @field:SerializedName("textColourHex")
    var textColourHex: String? = null,

    @field:SerializedName("backgroundColourHex")
    var backgroundColourHex: String? = null

) : Serializable {
    // Java serialization needs every non-transient field's runtime value, including the nested
    // models and list implementations, to be Serializable, or writing throws
    // NotSerializableException.
    companion object {
        /**
         * A fixed value stops Java computing one from the class shape, so adding fields keeps
         * older serialized instances readable.
         */
        private const val serialVersionUID = 123L
    }
}
