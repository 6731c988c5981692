/*
 * Provides a Firebase messaging base class whose companion turns notification data into a launch
 * Intent. A non-empty listing id wins: the notification is marked read in the background when its
 * id parses as a Long, and a navigation intent comes from the ServiceLocator provider. Without a
 * listing id, a non-empty URL becomes a view intent on LauncherActivityStart. With neither value
 * present, callers receive null.
 */
package app.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.data.NotificationRepository
import app.lifecycle.ErrorHandlingPresenter
import app.scheduling.SchedulerFactory
import app.util.ServiceLocator
import com.google.firebase.messaging.FirebaseMessagingService
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.LauncherActivityStart

abstract class NotificationService : FirebaseMessagingService() {
    companion object {
        val TAG: String = NotificationService::class.java.simpleName
        /**
         * A listing id takes priority even when a URL is also supplied.
         */
        fun buildIntent(context: Context, listingId: String?, listingUrl: String?, notificationId: String?): Intent? {
            when{
                !listingId.isNullOrEmpty()->{
                    // Marking is skipped when the notification id is null or not numeric, so "42"
                    // marks [42] while "abc" marks nothing.
                    notificationId?.toLongOrNull()?.let {
                        val notificationIds = listOf(it)
                        if (notificationIds.isNotEmpty()) {
                            // The call is fire-and-forget: the subscription is not kept, and
                            // onFinished does nothing with the result.
                            NotificationRepository().markNotificationsRead(notificationIds)
                                .subscribeOn(SchedulerFactory.createSchedulers().backgroundScheduler())
                                .observeOn(SchedulerFactory.createSchedulers().androidSchedulerLooperMainThread())
                                .subscribe(object : ErrorHandlingPresenter() {
                                    override fun onFinished() {}
                                })
                        }
                    }
                    // Returns at once without waiting for the read-marking, so navigation does not
                    // depend on whether marking succeeds.
                    return ServiceLocator.getProvider().buildNavigationIntent(
                        context,
                        listingId,
                        5,
                        0,
                        true,
                        true,
                        PageDetails(),
                        SearchCriteria(1)
                    )
                }
                !listingUrl.isNullOrEmpty()->{
                    // This is the fallback when there is no listing id: the URL opens as the
                    // website's links do (ACTION_VIEW on LauncherActivityStart, then UrlRouter).
                    return Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(listingUrl)
                        setClass(context, LauncherActivityStart::class.java)
                    }
                }
                else->{
                    // Both the listing id and the URL are null or empty here, so callers must
                    // handle a missing intent.
                    return null
                }
            }
        }
    }
}
