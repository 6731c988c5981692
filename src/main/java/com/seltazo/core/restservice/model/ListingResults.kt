package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three counts are non-null with no default, so code constructing this must supply them; every
 * other property defaults to null.
 */
data class ListingResults(

    @SerializedName("totalMappedListings")
    var totalMappedListings: Int,

    @SerializedName("totalListings")
    var totalListings: Int,

    @SerializedName("start")
    var start: Int,

    /** Search result listings */
    @SerializedName("listings")
    var listings: List<ListingSummary>? = null,

    /** Premium listing numbers for this search */
    @SerializedName("premiumListingNumbers")
    var premiumListingNumbers: List<PremiumListingId>? = null,

    /** Premium listing summary */
    @SerializedName("premiumListingSummary")
    var premiumListingSummary: PremiumListingSummary? = null,

    /** Premium development summary */
    @SerializedName("premiumDevelopmentSummary")
    var premiumDevelopmentSummary: PremiumDevelopmentSummary? = null,

    /** Featured listing numbers */
    @SerializedName("featuredListingNumbers")
    var featuredListingNumbers: List<String>? = null,

    /** The absolute search url for the search returning the set of listings */
    @SerializedName("listingSearchAbsoluteUrl")
    var listingSearchAbsoluteUrl: String? = null,

    /** Showcase development */
    @SerializedName("showcaseDevelopment")
    var showcaseDevelopment: DevelopmentSummary? = null,

    /** The total number of developments */
    @SerializedName("totalDevelopments")
    var totalDevelopments: Int? = null,

    /** Identifier of the response for this search */
    @SerializedName("responseID")
    var responseID: String? = null,

    /** Google Analytics data */
    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    /**
     * True if results contain sponsored listings
     */
    @SerializedName("sponsored")
    var sponsored: Boolean? = null
) : Serializable {
    companion object {
        /**
         * Kept fixed when fields change: Java serialization then restores older data, leaving any
         * newly added field at its JVM default (null or 0), not the Kotlin default.
         */
        private const val serialVersionUID = 123L
    }
}
