/*
 * Converts a REST NotificationResult into the core model. It reuses one NotificationMapper for the
 * list and adds the unread count, the latest id and the analytics.
 */
package app.mapping

import com.seltazo.core.models.homeFeed.NotificationResult
import ke.ThrowingFunction

class NotificationResultMapper : ThrowingFunction<Any, Any> {

    private val notificationMapper: NotificationMapper = NotificationMapper()

    /**
     * Null entries are dropped before batching, and a missing notification list or unreadCount
     * throws NullPointerException.
     */
    fun toNotificationResult(notificationResult: com.seltazo.core.restservice.model.NotificationResult): NotificationResult {
        // map batch of notifications
        val batch: NotificationMapper.NotificationBatch = notificationMapper.toNotificationBatch(notificationResult.notifications!!.filterNotNull())

        // map google analytics
        return NotificationResult(batch.results, notificationResult.unreadCount!!, batch.latestId,
                notificationResult.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }

    override fun apply(t: Any): Any {
        return toNotificationResult(t as com.seltazo.core.restservice.model.NotificationResult)
    }
}
