package com.seltazo.view.impl.savedScreen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.seltazo.R
import com.seltazo.view.impl.TabAlertsActivity
import com.seltazo.view.impl.TabAreaSearchActivity
import com.seltazo.view.impl.TabExploreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J24 and J22 on a tablet: the bar's Alerts tab lists the notification of a new listing that
 * matches the user's alert and a tap opens the listing and marks it read; the Saved tab lists the
 * alert that the start synced from the server, and its Manage alerts opens the alerts list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp")
class TabletAlertsTest {

    @Test
    fun theFeedAndTheSavedSearchesOnATablet() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        AppRunner.launch()
        val user = signIn(server)
        server.saved().addAlert(user, JsonParser.parseString("""{"searchType":"Sale","suburbIds":[1001],"notificationsEnabled":true}""").asJsonObject)
        assertEquals(1, server.saved().listingAdded("110100002"))
        val home = AppRunner.launch()
        assertEquals(TabAreaSearchActivity::class.java, home.javaClass)

        val alerts = laidOut(AppRunner.click(home.findViewById(R.id.navigation_bar_sixth_label)!!, quietMillis = 1000))
        assertEquals(TabAlertsActivity::class.java, alerts.javaClass)
        val tile = alerts.findViewById<RecyclerView>(R.id.refreshable_list_recycler_view)!!.getChildAt(0)
        assertEquals("New listing in Kingsmere matches your alert", tile.findViewById<TextView>(R.id.notificationHeadline)!!.text.toString())
        // As a tapped push message does: the listing opens on the tablet's explore screen.
        val listing = AppRunner.click(tile, quietMillis = 1000)
        assertEquals(TabExploreActivity::class.java, listing.javaClass)
        assertEquals("/mobile/v21/listings/P24-110100002", server.received("GET", "listings/{reference}").single().path)
        assertEquals(1, server.received("PUT", "homefeed/notifications").size)
        assertEquals(View.GONE, tile.findViewById<View>(R.id.notificationBadge)!!.visibility)

        val saved = laidOut(AppRunner.click(listing.findViewById(R.id.navigation_bar_quaternary_label)!!, quietMillis = 2000))
        assertEquals(TabSavedActivity::class.java, saved.javaClass)
        savedSearchCards(saved).getValue("Kingsmere")
        assertEquals(TabAlertsActivity::class.java, AppRunner.click(saved.findViewById(R.id.detailsSupportButton)!!).javaClass)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
