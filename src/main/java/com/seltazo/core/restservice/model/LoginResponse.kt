/*
 * Gson-mapped login reply holding the user's identity and contact fields, an access and refresh
 * token pair, and a status string. Each field is nullable and defaults to null, so keys missing
 * from the JSON simply stay null.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginResponse(
        @SerializedName("googleAnalytics")
        var googleAnalytics: GoogleAnalyticsV4? = null,

        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("firstName")
        var firstName: String? = null,

        @SerializedName("lastName")
        var lastName: String? = null,

        @SerializedName("friendlyName")
        var friendlyName: String? = null,

        @SerializedName("mobileNumber")
        var mobileNumber: String ? = null,

        @SerializedName("username")
        var username: String? = null,

        @SerializedName("accessToken")
        var accessToken: String? = null,

        @SerializedName("refreshToken")
        var refreshToken:String? = null,

        @SerializedName("userStatus")
        var userStatus: String? = null
):Serializable {
    companion object{
        /**
         * A fixed version id lets serialized instances be read back. Changing it makes existing
         * serialized data fail with InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
