/*
 * Serializable result carrying a UserResultType code, an optional error message and a
 * GoogleAnalyticsV4 object, each mapped by Gson to a same-named JSON key.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserResult(

        @SerializedName("googleAnalytics")
        var googleAnalytics: GoogleAnalyticsV4? = null,

        @SerializedName("errorMessage")
        var errorMessage: String? = null,

        @SerializedName("result")
        var result: UserResultType? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
