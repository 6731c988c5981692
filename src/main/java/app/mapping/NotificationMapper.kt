/*
 * Maps REST Notification records into NotificationSearchResult items and gathers them in a
 * NotificationBatch together with the highest id seen. toNotificationBatch converts every entry
 * and tracks the largest id. It then sorts the results in the reverse of
 * NotificationSearchResult's natural ordering.
 */
package app.mapping

import com.seltazo.core.models.homeFeed.NotificationSearchResult
import com.seltazo.core.restservice.model.Notification
import java.util.Collections
import ke.ThrowingFunction

class NotificationMapper : ThrowingFunction<Any, Any> {

    /**
     * As an inner class, a batch needs a NotificationMapper instance, which toNotificationBatch
     * supplies.
     */
    inner class NotificationBatch{
        var results: MutableList<NotificationSearchResult> = ArrayList()
        var latestId: Long? = null
    }

    private fun toNotificationSearchResult(notification: Notification): NotificationSearchResult {
        // The id is required, and missing bedroom or bathroom counts become 0.0; the date and the
        // reason are converted by DateMapper and AreaTypeCodes.
        return NotificationSearchResult(
                id = notification.id!!,
                listingNumber = notification.listingNumber,
                alertId = notification.alertId,
                read = notification.read,
                delivered = notification.delivered,
                url = notification.url,
                imageUrl = notification.imageUrl,
                beds = notification.bedrooms?.toDouble() ?: 0.0,
                bathrooms = notification.bathrooms?.toDouble() ?: 0.0,
                price = notification.price,
                area = notification.area,
                notifyText = notification.notifyText,
                created = DateMapper.toDate(notification.createdDate),
                mReason = AreaTypeCodes.toReasonCode(notification.notificationReason))
    }

    override fun apply(t: Any): Any {
        // map notifications
        return toNotificationBatch(t as List<Notification>)
    }

    fun toNotificationBatch(notifications: List<Notification>): NotificationBatch {
        // map notifications
        val batch = NotificationBatch()
        val mappedNotifications: MutableList<NotificationSearchResult> = ArrayList<NotificationSearchResult>()
        var latestId = 0L

        for (item in notifications.withIndex()) {
            mappedNotifications.add(toNotificationSearchResult(item.value))
            // The running maximum starts at 0, so an id of 0 or below never raises it; for ids 4,
            // 9 and 7, latestId ends at 9.
            if (latestId < item.value.id!!) {
                latestId = item.value.id!!
            }
        }

        // set latest id
        if (latestId > 0L) {
            // An empty list, or one with no positive id, leaves latestId null.
            batch.latestId = latestId
        }

        // sort list in reverse order
        Collections.sort(mappedNotifications, Collections.reverseOrder())
        batch.results = mappedNotifications

        return batch
    }
}
