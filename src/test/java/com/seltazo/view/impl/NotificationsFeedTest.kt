package com.seltazo.view.impl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.seltazo.R
import com.seltazo.view.impl.savedScreen.laidOut
import com.seltazo.view.impl.savedScreen.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J24: a new listing that matches the user's alert shows as unread on the bar's Alerts tab; the
 * Alerts tab lists it, a tap opens its listing and marks it read, and the unread marks go; Mark all
 * as read marks the rest read.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationsFeedTest {

    private fun tabs(activity: Activity): List<View> =
        activity.findViewById<ViewGroup>(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)!!
            .let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }

    private fun alertsBadgeShown(activity: Activity) =
        tabs(activity)[3].findViewById<View>(com.ashokvarma.bottomnavigation.R.id.fixed_bottom_navigation_badge).visibility == View.VISIBLE

    @Test
    fun theFeedOpensANotificationAndItsUnreadCountDrops() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        val home = AppRunner.launch()
        val user = signIn(server)
        server.saved().addAlert(user, JsonParser.parseString("""{"searchType":"Sale","suburbIds":[1001]}""").asJsonObject)
        assertEquals(1, server.saved().listingAdded("110100004"))
        assertEquals(1, server.saved().listingAdded("110100002"))
        assertEquals(2L, server.saved().unreadCount(user))

        // The bar asks for the unread count whenever a screen with it comes back.
        AppRunner.click(tabs(home)[2])
        assertEquals(home, AppRunner.back())
        assertTrue(alertsBadgeShown(home))

        val feed = AppRunner.click(tabs(home)[3])
        assertEquals(PhoneAlertsActivity::class.java, feed.javaClass)
        assertFalse(alertsBadgeShown(feed))
        val list = feed.findViewById<RecyclerView>(R.id.refreshable_list_recycler_view)!!
        assertEquals(2, list.adapter!!.itemCount)
        val tile = list.getChildAt(0)
        assertEquals("New listing in Kingsmere matches your alert", tile.findViewById<android.widget.TextView>(R.id.notificationHeadline).text.toString())
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.notificationBadge).visibility)
        val markAllRead = feed.findViewById<View>(R.id.actionButton)!!
        assertEquals(View.VISIBLE, markAllRead.visibility)

        val listing = AppRunner.click(tile)
        assertEquals(PhoneListingActivity::class.java, listing.javaClass)
        assertEquals(1, server.received("PUT", "homefeed/notifications").single().json().asJsonArray.size())
        assertEquals(1L, server.saved().unreadCount(user))

        assertEquals(feed, AppRunner.back())
        assertEquals(View.GONE, tile.findViewById<View>(R.id.notificationBadge).visibility)

        // Mark all as read: the server marks every notification read and the list shows them read.
        fun badges() = laidOut(feed).let { (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.notificationBadge).visibility } }
        assertEquals(listOf(View.GONE, View.VISIBLE), badges())
        AppRunner.click(markAllRead)
        assertEquals(1, server.received("PUT", "homefeed/markallnotificationsread").size)
        assertEquals(0L, server.saved().unreadCount(user))
        assertEquals(listOf(View.GONE, View.GONE), badges())
        assertEquals(View.INVISIBLE, markAllRead.visibility)
    }
}
