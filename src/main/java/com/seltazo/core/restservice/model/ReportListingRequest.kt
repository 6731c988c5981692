/*
 * Holds the body of a report-listing request; Gson maps each field to its serialized name, and
 * every field defaults to null so any may be left out.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ReportListingRequest(

    @SerializedName("reporterType")
    var reporterType: ReportListingReporterType? = null,

    /**
     * The reason to report listing
     */
    @SerializedName("reportListingReason")
    var reportListingReason: ReportListingReasonType? = null,

    @SerializedName("comment")
    var comment: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("emailAddress")
    var emailAddress: String? = null

) : Serializable {

    companion object {
        /**
         * Fixes the Java serialization version that serialized instances must match.
         */
        private const val serialVersionUID = 123L
    }

}
