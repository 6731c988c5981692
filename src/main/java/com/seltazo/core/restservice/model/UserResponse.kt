/*
 * Serializable response body that Gson maps from the "user" and "googleAnalytics" keys; either
 * field may be null when missing.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserResponse(

        @SerializedName("googleAnalytics")
        var googleAnalytics: GoogleAnalyticsV4? = null,

        @SerializedName("user")
        var user: User? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
