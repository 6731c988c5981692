/*
 * Response that carries one profile-details object plus analytics data; both fields default to
 * null, which gives the class a no-argument constructor on the JVM.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserProfileDetailsResponse(
        @SerializedName("googleAnalytics")
       var googleAnalytics: GoogleAnalyticsV4? = null,
        @SerializedName("userProfileDetails")
       var userProfileDetails: UserProfileDetails? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
