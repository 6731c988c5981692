package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * reporterTypeValue must be set; description is optional and defaults to null.
 */
data class ReportListingReporter(
        @c_2("reporterTypeValue")
        var reporterTypeValue: ReportListingReporterType,
        @c_2("description")
        var description: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
