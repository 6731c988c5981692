/*
 * Holds one page of home-feed notifications with an unread count, the highest new id and optional
 * analytics. An empty default or fully specified values can be used, and only analytics stays
 * mutable afterward.
 */
package com.seltazo.core.models.homeFeed

import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

open class NotificationResult : IGoogleAnalytics {
    val notifications: List<NotificationSearchResult>
    val unreadCount: Int
    val maxNewId: Long?
    override var googleAnalyticsV4: GoogleAnalyticsV4? = null

    /**
     * Empty result: no notifications, zero unread and a null maxNewId.
     */
    constructor() {
        notifications = ArrayList()
        unreadCount = 0
        maxNewId = null
    }

    /**
     * Stores the given list as is, so later changes to that list show through notifications.
     */
    constructor(
        notifications: List<NotificationSearchResult>,
        unreadCount: Int,
        maxNewId: Long?,
        googleAnalyticsV4: GoogleAnalyticsV4?
    ) {
        this.notifications = notifications
        this.unreadCount = unreadCount
        this.maxNewId = maxNewId
        this.googleAnalyticsV4 = googleAnalyticsV4
    }
}
