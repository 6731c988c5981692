package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * promotedListingType has no default and must always be supplied; every other field may stay null.
 */
data class LogViewDetail(
        @field:c_2("promotedListingType")
        var promotedListingType: PromotedListingType,
        @field:c_2("logListingViewsReportType")
        var logListingViewsReportType: LogListingViewsReportType? = null,
        @field:c_2("shouldLog")
        var shouldLog: Boolean? = null,
        @field:c_2("userId")
        var userId: Int? = null,
        @field:c_2("developmentLeadContext")
        var developmentLeadContext: ListingType? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
