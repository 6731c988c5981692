package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both nested values must stay Serializable for this response to serialize.
 */
data class UserProfileDetailsResponse(
        @c_2("googleAnalytics")
       var googleAnalytics: GoogleAnalyticsV4? = null,
        @c_2("userProfileDetails")
       var userProfileDetails: UserProfileDetails? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
