/*
 * Holds one development's summary as read from JSON through Gson, with sale and rental price
 * ranges, location, units and logo links. Only developmentId and hasThumbnail are required by the
 * constructor, and every other field defaults to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DevelopmentSummary(
        @SerializedName("developmentId") var developmentId: Int,
        @SerializedName("hasThumbnail") var hasThumbnail: Boolean,
        @SerializedName("developmentType") var developmentType: DevelopmentType? = null,
        @SerializedName("developmentName") var developmentName: String? = null,
        @SerializedName("salePriceFrom") var salePriceFrom: Double? = null,
        @SerializedName("salePriceTo") var salePriceTo: Double? = null,
        @SerializedName("salePriceFromDescription") var salePriceFromDescription: String? = null,
        @SerializedName("salePriceToDescription") var salePriceToDescription: String? = null,
        @SerializedName("rentalPriceFrom") var rentalPriceFrom: Double? = null,
        @SerializedName("rentalPriceTo") var rentalPriceTo: Double? = null,
        @SerializedName("rentalPriceFromDescription") var rentalPriceFromDescription: String? = null,
        @SerializedName("rentalPriceToDescription") var rentalPriceToDescription: String? = null,
        @SerializedName("thumbnailUrl") var thumbnailUrl: String? = null,
        @SerializedName("suburbName") var suburbName: String? = null,
        @SerializedName("developmentPropertyOptions") var developmentPropertyOptions: List<DevelopmentPropertyOption>? = null,
        @SerializedName("geographicLocation") var geographicLocation: GeoLatLong? = null,
        @SerializedName("subTypes") var subTypes: List<DevelopmentSubType>? = null,
        @SerializedName("noTransferCost") var noTransferCost: Boolean? = null,
        @SerializedName("totalListings") var totalListings: Int? = null,
        @SerializedName("developmentUnits") var developmentUnits: List<DevelopmentUnitModel>? = null,
        @SerializedName("developmentLogoUrl") var developmentLogoUrl : String? = null,
        @SerializedName("developerBrandingLogoUrl") var developerBrandingLogoUrl: String? = null
) : Serializable {

    companion object {
        /**
         * Previously serialized instances stay readable only while this value is unchanged; a
         * mismatch throws InvalidClassException on reading.
         */
        private const val serialVersionUID: Long = 123
    }
}
