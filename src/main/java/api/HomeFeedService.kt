/*
 * Declares the Retrofit calls for home feed notifications. They cover paged retrieval with a
 * count, the undelivered count, and marking notifications read or unread. Each call is answered by
 * one RxJava Single.
 */
package api

import com.seltazo.core.restservice.model.GoogleAnalyticsV4
import com.seltazo.core.restservice.model.NotificationResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface HomeFeedService {

    @GET("mobile/v21/homefeed/notificationswithcount")
    fun getNotificationsWithCount(@Query("startIndex") startIndex: Int?,
                                  @Query("pageSize") pageSize: Int?): Single<NotificationResult>

    @GET("mobile/v21/homefeed/undelivered-count")
    fun getUndeliveredCount(): Single<Int>

    @PUT("mobile/v21/homefeed/markallnotificationsread")
    fun markAllNotificationsRead(): Single<GoogleAnalyticsV4>

    /**
     * The ids to mark as read go in the request body as a list, unlike markNotificationUnread,
     * which takes a single id as a query value.
     */
    @PUT("mobile/v21/homefeed/notifications")
    fun markNotificationsRead(@Body requestBody: List<Long?>): Single<GoogleAnalyticsV4>

    @PUT("mobile/v21/homefeed/marknotificationsunread")
    fun markNotificationUnread(@Query("notificationId") id: Long?): Single<GoogleAnalyticsV4>
}
