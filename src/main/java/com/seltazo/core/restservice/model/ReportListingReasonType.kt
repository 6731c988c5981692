package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.util.Locale

enum class ReportListingReasonType(val value: String) {
    @c_2("PropertyDescriptionIncorrect")
    PropertyDescriptionIncorrect("PropertyDescriptionIncorrect"),
    @c_2("PropertyDetailsIncorrect")
    PropertyDetailsIncorrect("PropertyDetailsIncorrect"),
    @c_2("PoorQualityPhotos")
    PoorQualityPhotos("PoorQualityPhotos"),
    @c_2("DuplicateListing")
    DuplicateListing("DuplicateListing"),
    @c_2("PriceNotMarketRelated")
    PriceNotMarketRelated("PriceNotMarketRelated"),
    @c_2("PropertySoldOrRented")
    PropertySoldOrRented("PropertySoldOrRented"),
    @c_2("NoResponseFromAgent")
    NoResponseFromAgent("NoResponseFromAgent"),
    @c_2("PhotosCopiedFromAnotherListing")
    PhotosCopiedFromAnotherListing("PhotosCopiedFromAnotherListing"),
    @c_2("IncorrectMappingOfPropertyDetails")
    IncorrectMappingOfPropertyDetails("IncorrectMappingOfPropertyDetails"),
    @c_2("StreetAddressIncorrect")
    StreetAddressIncorrect("StreetAddressIncorrect"),
    @c_2("ListingStale")
    ListingStale("ListingStale"),
    @c_2("ErfSizeIncorrect")
    ErfSizeIncorrect("ErfSizeIncorrect"),
    @c_2("Other")
    Other("Other"),
    @c_2("SoleMandate")
    SoleMandate("SoleMandate"),
    @c_2("PropertyNoLongerAvailable")
    PropertyNoLongerAvailable("PropertyNoLongerAvailable"),
    @c_2("GroupingIssue")
    GroupingIssue("GroupingIssue"),
    @c_2("IncorrectPhotographs")
    IncorrectPhotographs("IncorrectPhotographs"),
    @c_2("IncorrectMedia")
    IncorrectMedia("IncorrectMedia"),
    @c_2("IncorrectPrice")
    IncorrectPrice("IncorrectPrice"),
    @c_2("IncorrectPropertyDetails")
    IncorrectPropertyDetails("IncorrectPropertyDetails"),
    @c_2("IncorrectInformationOther")
    IncorrectInformationOther("IncorrectInformationOther");

    /**
     * decode compares against this value and encode emits it, so renaming a value changes both.
     */
    override fun toString(): String = value

    companion object {
        // Matches the same instance or a case-insensitive match on the string form
        fun decode(data: Any?): ReportListingReasonType? {
            if (data != null) {
                // Lowercasing with Locale.ROOT gives the same result on every device locale, so
                // "other" and "OTHER" both decode to Other.
                val lower = data.toString().lowercase(Locale.ROOT)
                for (type in values()) {
                    // An instance of this enum passed in is returned as is.
                    if (data === type) {
                        return type
                    }
                    if (lower == type.toString().lowercase(Locale.ROOT)) {
                        return type
                    }
                }
            }
            // Null input, or text matching no value, yields null rather than throwing.
            return null
        }

        /**
         * Anything not of this enum, including a matching String, encodes to null.
         */
        fun encode(data: Any?): String? = if (data is com.seltazo.core.restservice.model.ReportListingReasonType) data.toString() else null
    }
}
