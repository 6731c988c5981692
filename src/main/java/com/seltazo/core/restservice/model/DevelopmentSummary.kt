package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only developmentId and hasThumbnail lack defaults; every other field defaults to null, so
 * callers must handle null. Java serialization of this class throws NotSerializableException
 * unless the objects held in these fields, including list elements, are Serializable too.
 */
data class DevelopmentSummary(
        @c_2("developmentId") var developmentId: Int,
        @c_2("hasThumbnail") var hasThumbnail: Boolean,
        @c_2("developmentType") var developmentType: DevelopmentType? = null,
        @c_2("developmentName") var developmentName: String? = null,
        @c_2("salePriceFrom") var salePriceFrom: Double? = null,
        @c_2("salePriceTo") var salePriceTo: Double? = null,
        @c_2("salePriceFromDescription") var salePriceFromDescription: String? = null,
        @c_2("salePriceToDescription") var salePriceToDescription: String? = null,
        @c_2("rentalPriceFrom") var rentalPriceFrom: Double? = null,
        @c_2("rentalPriceTo") var rentalPriceTo: Double? = null,
        @c_2("rentalPriceFromDescription") var rentalPriceFromDescription: String? = null,
        @c_2("rentalPriceToDescription") var rentalPriceToDescription: String? = null,
        @c_2("thumbnailUrl") var thumbnailUrl: String? = null,
        @c_2("suburbName") var suburbName: String? = null,
        @c_2("developmentPropertyOptions") var developmentPropertyOptions: List<DevelopmentPropertyOption>? = null,
        @c_2("geographicLocation") var geographicLocation: GeoLatLong? = null,
        @c_2("subTypes") var subTypes: List<DevelopmentSubType>? = null,
        @c_2("noTransferCost") var noTransferCost: Boolean? = null,
        @c_2("totalListings") var totalListings: Int? = null,
        @c_2("developmentUnits") var developmentUnits: List<DevelopmentUnitModel>? = null,
        @c_2("developmentLogoUrl") var developmentLogoUrl : String? = null,
        @c_2("developerBrandingLogoUrl") var developerBrandingLogoUrl: String? = null
) : Serializable {

    // The const in the companion object compiles to a static field of this class, which is where
    // Java serialization looks for serialVersionUID.
    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize with
         * InvalidClassException.
         */
        private const val serialVersionUID: Long = 123
    }
}
