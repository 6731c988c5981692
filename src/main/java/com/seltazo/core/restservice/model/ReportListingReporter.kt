/*
 * Pairs a required ReportListingReporterType, sent under the JSON key reporterTypeValue, with an
 * optional description that defaults to null.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportListingReporter(
        @SerializedName("reporterTypeValue")
        var reporterTypeValue: ReportListingReporterType,
        @SerializedName("description")
        var description: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
