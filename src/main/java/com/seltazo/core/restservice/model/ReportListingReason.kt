/*
 * Describes one reason a listing can be reported: a required ReportListingReasonType, which Gson
 * reads from its constant spelling, plus an optional description and two nullable consumer and
 * agent flags.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportListingReason(
        @SerializedName("reasonTypeValue")
        var reasonTypeValue: ReportListingReasonType,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("validForConsumer")
        var validForConsumer: Boolean? = null,
        @SerializedName("validForAgent")
        var validForAgent: Boolean? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
