/*
 * Enumerates the 21 reasons a listing can be reported; the type appears as
 * ReportListingReason.reasonTypeValue. Each constant keeps one spelling in three places: its name,
 * its @SerializedName and its value. Because of this, Gson JSON, toString and decode all agree,
 * and a new constant must repeat that spelling in all three places. decode turns loose input such
 * as API text into a constant, and encode turns a constant back into its wire text.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class ReportListingReasonType(val value: String) {
    @SerializedName("PropertyDescriptionIncorrect")
    PropertyDescriptionIncorrect("PropertyDescriptionIncorrect"),
    @SerializedName("PropertyDetailsIncorrect")
    PropertyDetailsIncorrect("PropertyDetailsIncorrect"),
    @SerializedName("PoorQualityPhotos")
    PoorQualityPhotos("PoorQualityPhotos"),
    @SerializedName("DuplicateListing")
    DuplicateListing("DuplicateListing"),
    @SerializedName("PriceNotMarketRelated")
    PriceNotMarketRelated("PriceNotMarketRelated"),
    @SerializedName("PropertySoldOrRented")
    PropertySoldOrRented("PropertySoldOrRented"),
    @SerializedName("NoResponseFromAgent")
    NoResponseFromAgent("NoResponseFromAgent"),
    @SerializedName("PhotosCopiedFromAnotherListing")
    PhotosCopiedFromAnotherListing("PhotosCopiedFromAnotherListing"),
    @SerializedName("IncorrectMappingOfPropertyDetails")
    IncorrectMappingOfPropertyDetails("IncorrectMappingOfPropertyDetails"),
    @SerializedName("StreetAddressIncorrect")
    StreetAddressIncorrect("StreetAddressIncorrect"),
    @SerializedName("ListingStale")
    ListingStale("ListingStale"),
    @SerializedName("ErfSizeIncorrect")
    ErfSizeIncorrect("ErfSizeIncorrect"),
    @SerializedName("Other")
    Other("Other"),
    @SerializedName("SoleMandate")
    SoleMandate("SoleMandate"),
    @SerializedName("PropertyNoLongerAvailable")
    PropertyNoLongerAvailable("PropertyNoLongerAvailable"),
    @SerializedName("GroupingIssue")
    GroupingIssue("GroupingIssue"),
    @SerializedName("IncorrectPhotographs")
    IncorrectPhotographs("IncorrectPhotographs"),
    @SerializedName("IncorrectMedia")
    IncorrectMedia("IncorrectMedia"),
    @SerializedName("IncorrectPrice")
    IncorrectPrice("IncorrectPrice"),
    @SerializedName("IncorrectPropertyDetails")
    IncorrectPropertyDetails("IncorrectPropertyDetails"),
    @SerializedName("IncorrectInformationOther")
    IncorrectInformationOther("IncorrectInformationOther");

    override fun toString(): String = value

    companion object {
        // Matches the same instance or a case-insensitive match on the string form
        fun decode(data: Any?): ReportListingReasonType? {
            if (data != null) {
                // Lowercasing with Locale.ROOT makes the match locale-independent:
                // "duplicatelisting" and "DUPLICATELISTING" both decode to DuplicateListing. "
                // DuplicateListing" with a leading space returns null, because nothing is trimmed.
                val lower = data.toString().lowercase(Locale.ROOT)
                // Constants are scanned in declaration order and the first hit wins; all 21 values
                // differ even ignoring case, so at most one can match.
                for (type in values()) {
                    if (data === type) {
                        return type
                    }
                    if (lower == type.toString().lowercase(Locale.ROOT)) {
                        return type
                    }
                }
            }
            // Reached for null input or for text matching no value, such as "Sold".
            return null
        }

        /**
         * Any argument that isn't a ReportListingReasonType, including its name passed as a
         * String, encodes to null.
         */
        fun encode(data: Any?): String? = if (data is com.seltazo.core.restservice.model.ReportListingReasonType) data.toString() else null
    }
}
