/*
 * Carries a lead submission as a Gson-mapped, Java-serializable payload: the lead type, the
 * message, the sender's name, mobile number and email, plus a nested LogViewDetail. Every property
 * defaults to null, so Kotlin also generates a no-argument constructor.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class LogLeadRequest (
        @field:SerializedName("leadType")
        var leadType: LeadType? = null,
        @field:SerializedName("message")
        var message: String? = null,
        @field:SerializedName("fromName")
        var fromName: String? = null,
        @field:SerializedName("fromMobileNumber")
        var fromMobileNumber: String? = null,
        @field:SerializedName("fromEmailAddress")
        var fromEmailAddress: String? = null,
        @field:SerializedName("logViewDetail")
        var logViewDetail: LogViewDetail? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
