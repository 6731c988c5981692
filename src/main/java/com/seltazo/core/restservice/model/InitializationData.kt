package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * countryID and interestRate have no defaults, so every construction must supply them. Each list
 * and mappingTileUrl defaults to null when not given.
 */
data class InitializationData(
    @field:c_2("countryID")
    var countryID: Int,

    @field:c_2("interestRate")
    var interestRate: Double,

    @field:c_2("propertyTypes")
    var propertyTypes: List<PropertyType>? = null,

    @field:c_2("salePriceRanges")
    var salePriceRanges: List<PriceRange>? = null,

    @field:c_2("rentalPriceRanges")
    var rentalPriceRanges: List<PriceRange>? = null,

    @field:c_2("listingTypeIds")
    var listingTypeIds: List<ListingTypeId>? = null,

    @field:c_2("reportListingReporterTypes")
    var reportListingReporterTypes: List<ReportListingReporter>? = null,

    @field:c_2("reportListingReasons")
    var reportListingReasons: List<ReportListingReason>? = null,

    @field:c_2("reportListingUIOutlineNodeTypes")
    var reportListingUIOutlineNodeTypes: List<ReportListingUIOutlineNodeType>? = null,

    @field:c_2("reportListingUIOutline")
    var reportListingUIOutline: List<ReportListingUIOutlineNode>? = null,

    @field:c_2("sizeRanges")
    var sizeRanges: List<Int>? = null,

    @field:c_2("sizeRangeDescriptions")
    var sizeRangeDescriptions: List<String>? = null,

    @field:c_2("mappingTileUrl")
    var mappingTileUrl : String? = null,

    @field:c_2("floorSizeRanges")
    var floorSizeRanges : List<Int>? = null,

    @field:c_2("erfSizeRanges")
    var erfSizeRanges : List<Int>? = null,

) : Serializable {
    companion object {
        /**
         * Java serialization checks this fixed value. Changing it makes previously serialized
         * instances fail to deserialize with InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
