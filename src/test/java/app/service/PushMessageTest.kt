/*
 * Drives the whole app under Robolectric against a StandInApiServer, then asserts on the requests
 * the server received and the pushes it recorded. Messages are handed to the app's own messaging
 * service through deliver, notifications are read from the shadow NotificationManager, and
 * sign-out goes through the real navigation UI. Each step depends on the one before it: the
 * sign-in, then the alert, then the relaunch that registers the token, and only after that the
 * push.
 */
package app.service

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.view.MenuItem
import app.preferences.AppPreferences
import com.google.gson.JsonParser
import com.seltazo.R
import com.seltazo.view.impl.PhoneListingActivity
import com.seltazo.view.impl.savedScreen.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J25: the start registers the device with its push token; a message the server sends for a new
 * listing shows a notification whose tap opens the listing; signing out unregisters the device; a
 * message that carries only a listing's web address opens the listing too.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushMessageTest {

    /** What the messaging library does with a message for this device: starts the app's messaging service with it. */
    private fun deliver(data: Map<String, String>) {
        // The service is found by asking the package manager which service handles the messaging
        // action in this package; single fails the test if there is none or more than one.
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val service = app.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        // Each payload entry becomes a string extra, as the messaging library would pass it.
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service) as Class<Service>, intent).create().startCommand(0, 1).destroy()
    }

    private fun signOut(home: Activity) {
        // Child 4 of the bottom bar is the fifth tab, whose menu holds the sign-out row.
        val bar = home.findViewById<ViewGroup>(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)!!
        AppRunner.click(bar.getChildAt(4), quietMillis = 300)
        val menu = home.findViewById<ExpandableListView>(R.id.navigationMenuList)!!
        // first throws if no row has that title, so a renamed row fails here.
        val row = (0 until menu.count).first { (menu.getItemAtPosition(it) as MenuItem).title == "Sign out" }
        // The row view comes from the adapter because performItemClick needs one, and the 1000 ms
        // settle lets the sign-out requests finish.
        menu.performItemClick(menu.adapter.getView(row, null, menu), row, menu.getItemIdAtPosition(row))
        AppRunner.settle(quietMillis = 1000)
    }

    /**
     * use closes the server when the block ends, even when an assertion fails.
     */
    @Test
    fun aPushMessageShowsANotificationThatOpensTheListing() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        AppRunner.launch()
        val user = signIn(server)
        server.saved().addAlert(user, JsonParser.parseString("""{"searchType":"Sale","suburbIds":[1001],"notificationsEnabled":true}""").asJsonObject)

        // The next start syncs the alerts and registers the device.
        val home = AppRunner.launch()
        // A non-empty token shows registration ran; exactly one alert sync and no alert deletion
        // must follow.
        val token = AppPreferences().fCMToken
        assertTrue(token.isNotEmpty())
        assertTrue(server.received("POST", "user-devices/fcm-device").single().query.contains("type=Android"))
        assertEquals(1, server.received("POST", "users/sync-alerts").size)
        assertTrue(server.received("DELETE", "users/user-alerts").isEmpty())

        // Adding a matching listing must report 1 and queue exactly one push, sent to the
        // registered token.
        assertEquals(1, server.saved().listingAdded("110100002"))
        val push = server.saved().pushes().single()
        assertEquals(token, push.token)
        deliver(push.data)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New listing in Kingsmere matches your alert", shadowOf(notification).contentText.toString())
        // Sending the content intent stands for a tap; settle waits for 2000 ms of quiet and
        // returns the activity in front.
        notification.contentIntent.send()
        val listing = AppRunner.settle(quietMillis = 2000)
        assertEquals(PhoneListingActivity::class.java, listing.javaClass)
        // Opening marks the notification read: the PUT body is a JSON array whose first element is
        // this push's id, and the unread count falls to 0.
        assertEquals(push.data["notificationId"], server.received("PUT", "homefeed/notifications").single().json().asJsonArray[0].asString)
        assertEquals(0L, server.saved().unreadCount(user))

        // Back must return to the same home instance that signOut then drives.
        assertEquals(home, AppRunner.back())
        signOut(home)
        // Unregistering sends the token as a query parameter.
        assertTrue(server.received("DELETE", "user-devices/fcm-device").single().query.contains("fcmToken="))

        // A message that carries only a listing's web address opens it as the website's links do.
        val url = "https://www.homes.example/listing/110100004"
        deliver(mapOf("listingUrl" to url, "body" to "Price reduced"))
        // A predicate picks the new notification by its body, because the first one may still be
        // posted.
        shadowOf(manager).allNotifications.single { shadowOf(it).contentText.toString() == "Price reduced" }.contentIntent.send()
        assertEquals(PhoneListingActivity::class.java, AppRunner.settle(quietMillis = 2000).javaClass)
        // last takes the newest request, since the earlier opening also hit these endpoints; the
        // web address is resolved first, then the listing is fetched by its id.
        assertEquals(url, server.received("POST", "route-information").last().json().asJsonObject["url"].asString)
        assertEquals("/mobile/v21/listings/110100004", server.received("GET", "listings/{n}").last().path)
    }
}
