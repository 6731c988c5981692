/*
 * Describes how a listing view should be logged. It is nested inside LogLeadRequest and is
 * serialized the same way, through Gson names and Serializable.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * promotedListingType is the only property that is neither nullable nor given a default, so every
 * Kotlin caller must pass it.
 */
data class LogViewDetail(
        @field:SerializedName("promotedListingType")
        var promotedListingType: PromotedListingType,
        @field:SerializedName("logListingViewsReportType")
        var logListingViewsReportType: LogListingViewsReportType? = null,
        @field:SerializedName("shouldLog")
        var shouldLog: Boolean? = null,
        @field:SerializedName("userId")
        var userId: Int? = null,
        @field:SerializedName("developmentLeadContext")
        var developmentLeadContext: ListingType? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
