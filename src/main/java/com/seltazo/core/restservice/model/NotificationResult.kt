package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class NotificationResult(

    @field:c_2("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @field:c_2("unreadCount")
    var unreadCount: Int? = null,

    @field:c_2("notifications")
    var notifications: List<Notification?>? = null

): Serializable {

    companion object {
        /**
         * Changing this breaks Java deserialization of previously serialized results.
         */
        private const val serialVersionUID = 123L
    }
}
