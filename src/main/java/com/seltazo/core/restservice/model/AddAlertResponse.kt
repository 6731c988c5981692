package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so callers must handle each one being absent.
 */
data class AddAlertResponse(
    @field:c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @field:c_2("result") var result: AddAlertResult? = null,
    @field:c_2("alertId") var alertId: Int? = null,
    @field:c_2("exceptionMessage") var exceptionMessage: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
