/*
 * Runs the grouped-listings journey on a phone against a fresh server for this test. It searches
 * an area, opens the first group tile in the laid-out results, checks the group's screen, opens
 * one row and then goes back twice. At each step it reads the server's received requests to show
 * which calls the app made and which it did not. Descendants are searched only after laidOut with
 * a height of 20000, so the search runs over a tall layout.
 */
package com.seltazo.view.impl.map

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.seltazo.R
import com.seltazo.core.adapters.viewHolders.GroupListingTileView
import com.seltazo.core.adapters.viewHolders.ListingTileView
import com.seltazo.view.impl.GroupedListingsActivity
import com.seltazo.view.impl.PhoneListingActivity
import com.seltazo.view.impl.SearchSteps
import com.seltazo.view.impl.savedScreen.descendants
import com.seltazo.view.impl.savedScreen.laidOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J11, grouped listings: a results tile of a property that several agencies list opens the
 * group's screen, which asks the group's listings and lists each of them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GroupedListingsTest {

    @Test
    fun aGroupedTileListsTheGroupsListings() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        val home = AppRunner.launch()
        SearchSteps.pickArea(home, "Kings", "Kingsmere")
        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)
        // first() fails the test if no group tile is among the results.
        val group = laidOut(results, height = 20000).window.decorView.descendants().filterIsInstance<GroupListingTileView>().first()

        val screen = AppRunner.click(group, 3000)
        assertEquals(GroupedListingsActivity::class.java, screen.javaClass)
        val asked = server.received("GET", "listings/group").single().query
        // The group's listings are asked as repeated listingNumbers parameters, in this order.
        assertEquals("listingNumbers=110100005&listingNumbers=110100006", asked)
        // Opening the group must not fetch provinces.
        assertTrue(server.received("GET", "provinces").isEmpty())
        assertEquals("2 listings of this property", screen.title.toString())
        val list = laidOut(screen, height = 20000).window.decorView.descendants().filterIsInstance<RecyclerView>().single()
        // There is one adapter item per listing in the group, two here.
        assertEquals(2, list.adapter!!.itemCount)

        // A row opens its own listing, not the group again.
        val listing = AppRunner.click(list.getChildAt(1) as ListingTileView, 3000)
        assertEquals(PhoneListingActivity::class.java, listing.javaClass)
        // Still one group request: the row opened its listing without asking for the group again.
        assertEquals(1, server.received("GET", "listings/group").size)
        assertEquals("/mobile/v21/listings/110100006", server.received("GET", "listings/{reference}").last().path)
        assertEquals("110100006", listing.findViewById<TextView>(R.id.referenceNumberText)!!.text.toString())

        // Back on the group's screen, the toolbar's back arrow closes it.
        assertEquals(screen, AppRunner.back())
        val toolbar = screen.window.decorView.descendants().filterIsInstance<Toolbar>().single()
        // The toolbar holds a single ImageButton, its back arrow. Tapping it must land on the
        // results screen, since the listing was already closed by back().
        assertEquals(results, AppRunner.click(toolbar.descendants().filterIsInstance<ImageButton>().single()))
    }
}
