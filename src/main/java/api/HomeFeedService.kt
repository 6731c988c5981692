package api

import com.seltazo.core.restservice.model.GoogleAnalyticsV4
import com.seltazo.core.restservice.model.NotificationResult

interface HomeFeedService {

    @ih.f_2("mobile/v21/homefeed/notificationswithcount")
    fun getNotificationsWithCount(@ih.t_2("startIndex") startIndex: Int?,
                                  @ih.t_2("pageSize") pageSize: Int?): fe.p_2<NotificationResult>

    /**
     * The body is a bare Int count.
     */
    @ih.f_2("mobile/v21/homefeed/undelivered-count")
    fun getUndeliveredCount(): fe.p_2<Int>

    @ih.p_2("mobile/v21/homefeed/markallnotificationsread")
    fun markAllNotificationsRead(): fe.p_2<GoogleAnalyticsV4>

    /**
     * Sends many ids in the body, while the unread endpoint below takes one id as a query key.
     */
    @ih.p_2("mobile/v21/homefeed/notifications")
    fun markNotificationsRead(@ih.a_2 requestBody: List<Long?>): fe.p_2<GoogleAnalyticsV4>

    @ih.p_2("mobile/v21/homefeed/marknotificationsunread")
    fun markNotificationUnread(@ih.t_2("notificationId") id: Long?): fe.p_2<GoogleAnalyticsV4>
}
