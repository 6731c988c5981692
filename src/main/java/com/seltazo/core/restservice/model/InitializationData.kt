/*
 * Carries start-up settings: a required country id and interest rate, plus optional lists of
 * property types, price ranges, listing type ids, report-listing options and outline nodes, size
 * ranges with descriptions, and a map tile URL. Each property maps to the JSON key in its
 * @SerializedName so Gson can read or write it. The class is Serializable, so a whole instance can
 * be written with Java serialization.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Only countryID and interestRate lack defaults, so Kotlin callers must pass both; every other
 * field may be null and must be checked before use.
 */
data class InitializationData(
    @field:SerializedName("countryID")
    var countryID: Int,

    @field:SerializedName("interestRate")
    var interestRate: Double,

    @field:SerializedName("propertyTypes")
    var propertyTypes: List<PropertyType>? = null,

    @field:SerializedName("salePriceRanges")
    var salePriceRanges: List<PriceRange>? = null,

    @field:SerializedName("rentalPriceRanges")
    var rentalPriceRanges: List<PriceRange>? = null,

    @field:SerializedName("listingTypeIds")
    var listingTypeIds: List<ListingTypeId>? = null,

    @field:SerializedName("reportListingReporterTypes")
    var reportListingReporterTypes: List<ReportListingReporter>? = null,

    @field:SerializedName("reportListingReasons")
    var reportListingReasons: List<ReportListingReason>? = null,

    @field:SerializedName("reportListingUIOutlineNodeTypes")
    var reportListingUIOutlineNodeTypes: List<ReportListingUIOutlineNodeType>? = null,

    @field:SerializedName("reportListingUIOutline")
    var reportListingUIOutline: List<ReportListingUIOutlineNode>? = null,

    @field:SerializedName("sizeRanges")
    var sizeRanges: List<Int>? = null,

    @field:SerializedName("sizeRangeDescriptions")
    var sizeRangeDescriptions: List<String>? = null,

    @field:SerializedName("mappingTileUrl")
    var mappingTileUrl : String? = null,

    @field:SerializedName("floorSizeRanges")
    var floorSizeRanges : List<Int>? = null,

    @field:SerializedName("erfSizeRanges")
    var erfSizeRanges : List<Int>? = null,

) : Serializable {
    companion object {
        /**
         * A fixed version id; changing it makes instances written before the change fail to
         * deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
