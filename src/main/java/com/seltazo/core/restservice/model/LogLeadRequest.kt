package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, so a request can be built empty and filled in through the mutable
 * properties.
 */
data class LogLeadRequest (
        @field:c_2("leadType")
        var leadType: LeadType? = null,
        @field:c_2("message")
        var message: String? = null,
        @field:c_2("fromName")
        var fromName: String? = null,
        @field:c_2("fromMobileNumber")
        var fromMobileNumber: String? = null,
        @field:c_2("fromEmailAddress")
        var fromEmailAddress: String? = null,
        @field:c_2("logViewDetail")
        var logViewDetail: LogViewDetail? = null) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable; changing it makes older
         * serialized forms fail to deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
