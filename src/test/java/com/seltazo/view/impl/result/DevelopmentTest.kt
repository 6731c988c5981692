/*
 * Robolectric tests that drive a development's page through AppRunner as a user would, then check
 * both its views and the requests the shared StandInApiServer recorded. The page is reached in one
 * of two ways: from the home form's search results through developmentTile, or straight from a
 * link through openDevelopment. ListingScreen's view, dialogView and type then read and fill the
 * screen or dialog on top. Each test clears the server's record before it starts, so every
 * single() on received requests counts only that test's calls.
 */
package com.seltazo.view.impl.result

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.seltazo.R
import com.seltazo.core.adapters.viewHolders.DevelopmentTileView
import com.seltazo.view.impl.PhoneListingActivity
import com.seltazo.view.impl.SearchSteps
import com.seltazo.view.impl.result.ListingScreen.dialogView
import com.seltazo.view.impl.result.ListingScreen.openFromLink
import com.seltazo.view.impl.result.ListingScreen.type
import com.seltazo.view.impl.result.ListingScreen.view
import com.seltazo.view.impl.savedScreen.descendants
import com.seltazo.view.impl.savedScreen.laidOut
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J10, a development's page (DevelopmentFragment) opened from the results of the home form's
 * developments tab: its details and units, a unit opening its listing; from a link to it, J16
 * sharing it, J18 reporting it and J14 an enquiry to its developer.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DevelopmentTest {

    companion object {
        /**
         * Started on first use by the lazy delegate and shared by all tests of the class;
         * stopServer closes it once after the last test.
         */
        private val server by lazy { StandInApiServer().start(0) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun pointAtServer() {
        // Without this, requests from an earlier test would still be recorded, and the single()
        // checks below would fail.
        server.clearReceived()
        AppRunner.pointAt(server)
    }

    /**
     * The path is appended to server.url(); its last segment, 801, is the id the page then fetches
     * as developments/801.
     */
    private fun openDevelopment() = openFromLink(server, "new-developments/harbour-view-residences/801")

    /**
     * Fails with a ClassCastException if the view is not a TextView, and through view's error if
     * the id is not on the screen.
     */
    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun unitRows(): List<UnitRowView> = view(R.id.developmentUnits).descendants().filterIsInstance<UnitRowView>()

    /** The home form's developments tab, searched for Harbour Heights: the area's development tile. */
    private fun developmentTile(): DevelopmentTileView {
        val home = AppRunner.launch()
        SearchSteps.tab(home, 2)
        SearchSteps.pickArea(home, "Harb", "Harbour Heights")
        // The screen that the search button's click leads to is laid out before its views are
        // searched, so its tiles exist to be found.
        val results = laidOut(AppRunner.click(SearchSteps.searchButton(home), 3000), height = 20000)
        // single() fails the test unless exactly one development tile is found.
        return results.window.decorView.descendants().filterIsInstance<DevelopmentTileView>().single()
    }

    @Test
    fun theResultsDevelopmentShowsItsDetailsAndUnitsAndAUnitOpensItsListing() {
        val tile = developmentTile()
        assertEquals("Harbour View Residences", tile.findViewById<TextView>(R.id.developmentTitle)!!.text.toString())
        val page = AppRunner.click(tile.findViewById<View>(R.id.detailsButton)!!)

        assertEquals(PhoneListingActivity::class.java, page.javaClass)
        // The recorded path carries the /mobile/v21/ prefix that the route pattern leaves out;
        // single() also proves the page fetched the development only once.
        assertEquals("/mobile/v21/developments/801", server.received("GET", "developments/{id}").single().path)
        assertEquals("Harbour View Residences", text(R.id.developmentTitle))
        assertEquals("R 1 350 000 to R 2 650 000", text(R.id.developmentPrice))
        assertEquals("4 apartments", text(R.id.developmentUnitCounts))
        val rows = unitRows()
        assertEquals(4, rows.size)
        // Its plans give floor sizes but no plot sizes, so no plan's plot size row shows a size.
        val plans = page.window.decorView.descendants().filterIsInstance<DevelopmentPlanCardView>()
        assertEquals(3, plans.size)
        assertEquals(listOf("", "", ""), plans.map { it.findViewById<TextView>(R.id.priceText)!!.text.toString() })
        // Each plan shows its bedrooms and, beside them, its bathrooms.
        val rooms = plans.map { it.findViewById<View>(R.id.contactBlock)!! }
            .map { it.findViewById<TextView>(R.id.iconRowText)!!.text.toString() to it.findViewById<TextView>(R.id.iconRowText2)!!.text.toString() }
        // Sorted by bedrooms, so the check does not depend on the order in which the cards were
        // found.
        assertEquals(listOf("1" to "1", "2" to "1", "3" to "2"), rooms.sortedBy { it.first })

        AppRunner.click(rows.first().findViewById(R.id.section_layout)!!)
        // Only a reply with status 200 counts; the unit's reference is the last segment of that
        // request's path.
        val unit = server.received("GET", "listings/{reference}").single { it.status == 200 }.path.substringAfterLast('/')
        // The listing that opened shows the reference it was fetched by, which ties the tapped row
        // to the page without a fixed number.
        assertEquals(unit, text(R.id.referenceNumberText))
    }

    @Test
    fun shareOpensTheChooserWithTheDevelopmentsLink() {
        openDevelopment()
        AppRunner.click(view(R.id.action_notify))

        // The only outside intent is a chooser, and the intent to send rides inside it as
        // EXTRA_INTENT.
        val send = AppRunner.externalIntents.single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Harbour View Residences in Harbour Heights", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The link is built from a fixed host and the id alone, without the slug the opening link
        // carried.
        assertEquals("Have a look at Harbour View Residences: https://www.homes.example/new-developments/801", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aReportReachesTheServer() {
        openDevelopment()
        AppRunner.click(view(R.id.developmentReport))
        type(R.id.formFirstInput, "The prices are out of date")
        type(R.id.formSecondInput, "ann@buyer.example")
        type(R.id.formThirdInput, "Ann Buyer")
        AppRunner.click(dialogView(R.id.toolbar_first_button))

        val sent = server.received("POST", "developments/{id}/report").single()
        assertEquals("/mobile/v21/developments/801/report", sent.path)
        assertEquals("The prices are out of date", sent.json().asJsonObject["comments"].asString)
        assertEquals("Ann Buyer", sent.json().asJsonObject["name"].asString)
        assertEquals("Thank you, your report has been sent", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEnquiryGoesToTheDeveloper() {
        openDevelopment()
        // This enquiry form uses the same input ids as a listing's enquiry form.
        AppRunner.click(view(R.id.contactSecondaryButton))
        type(R.id.search_form_input_1, "Ann Buyer")
        type(R.id.search_form_input_3, "ann@buyer.example")
        type(R.id.search_form_input_4, "0821234567")
        AppRunner.click(dialogView(R.id.search_form_button))

        val sent = server.received("POST", "developments/{id}/contact").single()
        assertEquals("/mobile/v21/developments/801/contact", sent.path)
        // The message type tells a development enquiry apart from a listing's, which
        // ListingEnquiryTest expects as Listing.
        assertEquals("Development", sent.json().asJsonObject["contactMessageType"].asString)
        assertEquals("Your message has been sent", ShadowToast.getTextOfLatestToast())
    }
}
