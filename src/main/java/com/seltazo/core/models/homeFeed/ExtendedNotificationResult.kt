/*
 * Adds an undelivered count to a notification result, passing totalCount through as the unread
 * count and no analytics.
 */
package com.seltazo.core.models.homeFeed

class ExtendedNotificationResult(
    notificationSearchResults: List<NotificationSearchResult>, totalCount: Int, maxNewId: Long,
    val undeliveredCount: Int
) : NotificationResult(notificationSearchResults, totalCount, maxNewId, null /*analytics*/)
