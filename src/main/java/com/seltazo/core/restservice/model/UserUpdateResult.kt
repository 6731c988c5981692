/*
 * Holds a success flag that must be passed at construction, plus an optional message and
 * GoogleAnalyticsV4 object, all mapped to JSON keys.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserUpdateResult(

        @SerializedName("isSuccess")
        var isSuccess: Boolean,

        @SerializedName("googleAnalytics")
        var googleAnalytics: GoogleAnalyticsV4? = null,

        @SerializedName("message")
        var message: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
