package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Every property is nullable with a default, so any field missing from a response stays null.
 * Check the tokens before using them.
 */
data class LoginResponse(
        @c_2("googleAnalytics")
        var googleAnalytics: GoogleAnalyticsV4? = null,

        @c_2("id")
        var id: Int? = null,

        @c_2("firstName")
        var firstName: String? = null,

        @c_2("lastName")
        var lastName: String? = null,

        @c_2("friendlyName")
        var friendlyName: String? = null,

        @c_2("mobileNumber")
        var mobileNumber: String ? = null,

        @c_2("username")
        var username: String? = null,

        @c_2("accessToken")
        var accessToken: String? = null,

        @c_2("refreshToken")
        var refreshToken:String? = null,

        @c_2("userStatus")
        var userStatus: String? = null
):Serializable {
    companion object{
        /**
         * Keep this fixed so stored instances still deserialize after fields change.
         */
        private const val serialVersionUID = 123L
    }
}
