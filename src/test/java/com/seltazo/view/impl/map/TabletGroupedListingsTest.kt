/*
 * Runs the grouped-listings journey on a tablet, where the app stays on one activity. A results
 * screen is opened from a search link, and its first group tile is clicked. The test checks that a
 * GroupedListingsFragment fills the list container and that a row's listing opens in the detail
 * pane. Layouts are 1280 wide and 20000 tall, so the descendant searches run over a full layout.
 */
package com.seltazo.view.impl.map

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.seltazo.R
import com.seltazo.core.adapters.viewHolders.GroupListingTileView
import com.seltazo.view.impl.GroupedListingsFragment
import com.seltazo.view.impl.TabAreaSearchActivity
import com.seltazo.view.impl.result.ListingScreen
import com.seltazo.view.impl.savedScreen.descendants
import com.seltazo.view.impl.savedScreen.laidOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/** J11 on a tablet: a grouped results tile shows the group's listings in the results' place. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp")
class TabletGroupedListingsTest {

    @Test
    fun theGroupTakesTheResultsPlace() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        // The search link's path opens the tablet's area search screen.
        val results = ListingScreen.openFromLink(server, "for-sale/northern-vale/ashbury/kingsmere")
        assertEquals(TabAreaSearchActivity::class.java, results.javaClass)
        // first() fails if the laid-out results hold no group tile.
        AppRunner.click(laidOut(results, 1280, 20000).window.decorView.descendants().filterIsInstance<GroupListingTileView>().first())

        // The activity does not change: the group replaces the results inside it.
        assertEquals(results, AppRunner.current)
        assertEquals("listingNumbers=110100005&listingNumbers=110100006", server.received("GET", "listings/group").single().query)
        // The cast fails unless the list container now holds the group's fragment.
        val group = (results as FragmentActivity).supportFragmentManager.findFragmentById(R.id.list_container) as GroupedListingsFragment
        val title = group.requireView().findViewById<TextView>(R.id.tileTitleText)!!
        assertEquals("2 listings of this property", title.text.toString())
        assertTrue(title.isShown)
        // Laid out again with the group's fragment in place, before its list and rows are read.
        laidOut(results, 1280, 20000)
        val list = group.requireView().descendants().filterIsInstance<RecyclerView>().single()
        assertEquals(2, list.adapter!!.itemCount)

        // A row opens its own listing in the detail pane, not the group again.
        AppRunner.click(list.getChildAt(1))
        // Still one group request: the row did not reopen the group.
        assertEquals(1, server.received("GET", "listings/group").size)
        assertEquals("/mobile/v21/listings/110100006", server.received("GET", "listings/{reference}").last().path)
        val pane = results.findViewById<ViewGroup>(R.id.details_container)!!
        // The pane shows the opened listing's reference number.
        assertEquals("110100006", pane.findViewById<TextView>(R.id.referenceNumberText)!!.text.toString())
    }
}
