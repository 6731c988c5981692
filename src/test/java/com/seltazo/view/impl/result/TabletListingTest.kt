package com.seltazo.view.impl.result

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seltazo.R
import com.seltazo.view.impl.TabAreaSearchActivity
import com.seltazo.view.impl.TabExploreActivity
import com.seltazo.view.impl.result.ListingScreen.openFromLink
import com.seltazo.view.impl.result.ListingScreen.tiles
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J9 on a sw600dp tablet: a results tile opens its listing in the detail pane beside the results
 * (the pane has no previous / next: the results stay in view), and another tile replaces it; J34:
 * the listing's agency link shows the agency's profile beside its listings; J10: a development's
 * link shows the development in the detail pane.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp")
class TabletListingTest {

    companion object {
        private val server by lazy { StandInApiServer().start(0) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun pointAtServer() {
        server.clearReceived()
        AppRunner.pointAt(server)
    }

    @Test
    fun aTileOpensItsListingInTheDetailPaneAndTheAgencyLinkItsProfile() {
        val results = openFromLink(server, "for-sale/northern-vale/ashbury/kingsmere")
        assertEquals(TabAreaSearchActivity::class.java, results.javaClass)
        val (first, second) = tiles(results).map { it.listingNumber!! }.take(2)

        AppRunner.click(tiles(results).first())
        val pane = results.findViewById<ViewGroup>(R.id.details_container)!!
        fun reference() = pane.findViewById<TextView>(R.id.referenceNumberText)!!.text.toString()
        assertEquals(results, AppRunner.current)
        assertEquals(first, reference())

        assertEquals(View.GONE, pane.findViewById<View>(R.id.listingNavigation)!!.visibility)

        AppRunner.click(tiles(results)[1])
        assertEquals(second, results.findViewById<ViewGroup>(R.id.details_container)!!.findViewById<TextView>(R.id.referenceNumberText)!!.text.toString())

        // J34 on a tablet: the agency link shows the agency's profile (AgencyFragment) beside its listings.
        server.clearReceived()
        AppRunner.click(results.findViewById<ViewGroup>(R.id.details_container)!!.findViewById<View>(R.id.agencyLink)!!)
        assertEquals("/mobile/v21/agencies/301", server.received("GET", "agencies/{id}").single().path)
        assertEquals(listOf(301), server.received("POST", "listings").single().json().asJsonObject["agencyIds"].asJsonArray.map { it.asInt })
        assertEquals("About Brightdoor Realty", results.findViewById<TextView>(R.id.cardCaption)!!.text.toString())
    }

    @Test
    fun aDevelopmentLinkShowsTheDevelopmentInTheDetailPane() {
        val page = openFromLink(server, "new-developments/harbour-view-residences/801")

        assertEquals(TabExploreActivity::class.java, page.javaClass)
        assertEquals("/mobile/v21/developments/801", server.received("GET", "developments/{id}").single().path)
        assertEquals(0, server.received("GET", "listings/{reference}").size)
        val pane = page.findViewById<ViewGroup>(R.id.detailContainer)!!
        assertEquals("Harbour View Residences", pane.findViewById<TextView>(R.id.developmentTitle)!!.text.toString())
        assertEquals("4 apartments", pane.findViewById<TextView>(R.id.developmentUnitCounts)!!.text.toString())
    }
}
