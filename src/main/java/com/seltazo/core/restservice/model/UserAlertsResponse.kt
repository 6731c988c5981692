/*
 * Holds a Gson-mapped response that pairs analytics data with the user's list of alerts.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAlertsResponse(
    @field:SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @field:SerializedName("userAlerts") var userAlerts: List<UserAlert>? = null
):Serializable{
    companion object{
        /**
         * Java deserialization checks this fixed version number when it reads a stored instance.
         */
        private const val serialVersionUID = 123L
    }
}
