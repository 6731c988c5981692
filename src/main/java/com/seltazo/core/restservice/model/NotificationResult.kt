/*
 * Wraps a Gson-mapped notifications response: analytics data, an unread count and the notification
 * list, all nullable so that absent JSON keys stay null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class NotificationResult(

    @field:SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @field:SerializedName("unreadCount")
    var unreadCount: Int? = null,

    @field:SerializedName("notifications")
    var notifications: List<Notification?>? = null

): Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
