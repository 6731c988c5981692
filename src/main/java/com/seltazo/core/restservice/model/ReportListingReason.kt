package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * reasonTypeValue is required, while the nullable validity flags let null stay distinct from
 * false.
 */
data class ReportListingReason(
        @c_2("reasonTypeValue")
        var reasonTypeValue: ReportListingReasonType,
        @c_2("description")
        var description: String? = null,
        @c_2("validForConsumer")
        var validForConsumer: Boolean? = null,
        @c_2("validForAgent")
        var validForAgent: Boolean? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
