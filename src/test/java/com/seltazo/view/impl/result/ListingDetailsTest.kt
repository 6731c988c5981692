/*
 * Robolectric tests of how a listing's page is reached, and of what it shows when the listing
 * cannot be shown. A listing is reached from a results tile with next and previous, or from the
 * menu's search by reference; notifications carry numbers the server does not have on show. Each
 * test acts through AppRunner and ListingScreen, then checks the views and the requests recorded
 * by the class's shared StandInApiServer, which is cleared before every test. requested turns that
 * record into a yes or no for each listing number.
 */
package com.seltazo.view.impl.result

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.seltazo.R
import com.seltazo.component.view.InputTextView
import com.seltazo.view.impl.PhoneListingActivity
import com.seltazo.view.impl.PhoneSearchResultsActivity
import com.seltazo.view.impl.WebReferenceSearchActivity
import com.seltazo.view.impl.result.ListingScreen.openFromLink
import com.seltazo.view.impl.result.ListingScreen.openFromNotification
import com.seltazo.view.impl.result.ListingScreen.tiles
import com.seltazo.view.impl.result.ListingScreen.view
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J9, a listing's page (PhoneListingActivity, ListingContainerFragment, ListingFragment2): opened
 * from a results tile, then the next listing of those results; from the menu's search by reference
 * (an empty number shows its message); an unknown number shows the not-found screen; a listing no
 * longer on show the not-available screen with its area's listings.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ListingDetailsTest {

    companion object {
        private val server by lazy { StandInApiServer().start(0) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun pointAtServer() {
        // This lets requested and the emptiness check below see only the current test's requests.
        server.clearReceived()
        AppRunner.pointAt(server)
    }

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * True when some GET of a listing answered with status 200 and its path ended in this number;
     * failed lookups, such as a 404, do not count.
     */
    private fun requested(number: String) =
        server.received("GET", "listings/{reference}").filter { it.status == 200 }.map { it.path.substringAfterLast('/') }.contains(number)

    @Test
    fun aTileOpensItsListingAndNextMovesThroughTheResults() {
        val results = openFromLink(server, "for-sale/northern-vale/ashbury/kingsmere")
        assertEquals(PhoneSearchResultsActivity::class.java, results.javaClass)
        // The first two listing numbers of the results; the destructuring fails if fewer than two
        // tiles are found.
        val (first, second) = tiles(results).map { it.listingNumber!! }.take(2)

        val listing = AppRunner.click(tiles(results).first())
        assertEquals(PhoneListingActivity::class.java, listing.javaClass)
        assertTrue(requested(first))
        assertEquals(first, text(R.id.referenceNumberText))
        // Nothing comes before the first listing of the results, so previous is invisible here; it
        // turns visible once next has moved on.
        assertEquals(View.INVISIBLE, view(R.id.previousListingText).visibility)
        // The area's recent sales, each under its street; one sold without a street number shows its name alone.
        val sales = view(R.id.soldPricesContainer) as ViewGroup
        // Each row's first child holds its street text.
        val streets = (0 until sales.childCount).map { ((sales.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }
        // Compared as a set, so the order of the rows does not matter.
        assertEquals(setOf("14 Kloof Road", "3 Station Road", "Thornbury"), streets.toSet())

        AppRunner.click(view(R.id.nextListingText))
        assertTrue(requested(second))
        assertEquals(second, text(R.id.referenceNumberText))
        assertEquals(View.VISIBLE, view(R.id.previousListingText).visibility)
    }

    /** The app's menu (More on the bottom bar), then Search, then Search by reference. */
    private fun openReferenceSearch(): WebReferenceSearchActivity {
        val home = AppRunner.launch()
        // The bottom bar's item container comes from the bottom navigation library, hence that
        // library's R.
        val bar = home.findViewById<ViewGroup>(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)!!
        AppRunner.click(bar.getChildAt(bar.childCount - 1), quietMillis = 300)
        val menu = home.findViewById<ExpandableListView>(R.id.navigationMenuList)!!
        for (title in listOf("Search", "Search by reference")) {
            // first fails if no row has this title, and the second title is looked for only after
            // the first click has settled.
            val row = (0 until menu.count).first { (menu.getItemAtPosition(it) as MenuItem).title == title }
            // A fresh row view is made from the adapter, so performItemClick has a view to pass to
            // the list's listener.
            menu.performItemClick(menu.adapter.getView(row, null, menu), row, menu.getItemIdAtPosition(row))
            AppRunner.settle(quietMillis = 500)
        }
        // The cast fails if the menu led anywhere but the reference search.
        return AppRunner.current as WebReferenceSearchActivity
    }

    @Test
    fun theMenusReferenceSearchOpensTheListing() {
        val search = openReferenceSearch()
        (search.findViewById<View>(R.id.inputField) as InputTextView).text = "110100005"
        AppRunner.click(search.findViewById(R.id.submitButton)!!)

        assertEquals(PhoneListingActivity::class.java, AppRunner.current.javaClass)
        assertTrue(requested("110100005"))
        assertEquals("110100005", text(R.id.referenceNumberText))
    }

    @Test
    fun anEmptyReferenceShowsItsMessageAndOpensNothing() {
        val search = openReferenceSearch()
        AppRunner.click(search.findViewById(R.id.submitButton)!!)

        // With nothing entered, the form keeps its own screen on top; its error sits on the
        // field's TextInputLayout.
        assertEquals(search, AppRunner.current)
        assertEquals("Please enter a listing number", search.findViewById<View>(R.id.inputField)!!.findViewById<TextInputLayout>(R.id.fieldInputLayout)!!.error)
        assertTrue(server.received("GET", "listings/{reference}").isEmpty())
    }

    @Test
    fun anUnknownNumberShowsTheNotFoundScreen() {
        openFromNotification("119999999")

        // The listing lookup fails first, then its single offPortal lookup; both answering 404
        // lead to the not-found screen.
        assertEquals(404, server.received("GET", "listings/{reference}").last().status)
        assertEquals(404, server.received("GET", "listings/{reference}/offPortal").single().status)
        assertEquals("Listing not found", AppRunner.current.title.toString())
        assertTrue(ListingScreen.shows("This listing could not be found. It may have been sold or removed."))
    }

    @Test
    fun aListingNoLongerOnShowShowsTheNotAvailableScreenWithItsArea() {
        openFromNotification("110190001")

        // Here offPortal answers 200, which leads to the not-available screen instead.
        assertEquals(200, server.received("GET", "listings/{reference}/offPortal").single().status)
        assertEquals("Properties in Kingsmere", AppRunner.current.title.toString())
        assertEquals("R 2 650 000", text(R.id.imageTextSubtitle))
        assertEquals("Similar properties in Kingsmere", text(R.id.titleView))
        // The similar listings come from a POST search limited to one suburb id, 1001.
        assertTrue(server.received("POST", "listings").single().json().asJsonObject["suburbIds"].asJsonArray.map { it.asInt } == listOf(1001))
    }
}
