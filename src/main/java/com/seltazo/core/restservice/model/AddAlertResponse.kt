/*
 * Gson-mapped reply to adding an alert. It carries analytics data, an AddAlertResult outcome, the
 * new alert's id and an exception message, and each field is nullable and defaults to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class AddAlertResponse(
    @field:SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @field:SerializedName("result") var result: AddAlertResult? = null,
    @field:SerializedName("alertId") var alertId: Int? = null,
    @field:SerializedName("exceptionMessage") var exceptionMessage: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
