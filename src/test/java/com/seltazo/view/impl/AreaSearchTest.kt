package com.seltazo.view.impl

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
 * J6, area search from the home form: the typed text's suggestions come from the endpoint of the
 * tab's search type, and the one picked is in the form's criteria.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AreaSearchTest {

    /** One server for the class: the app's services keep the host they were built with. */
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
    fun aSuburbPickedFromItsSuggestionsIsInTheCriteria() {
        val home = AppRunner.launch()
        val offered = SearchSteps.pickArea(home, "sea", "Seabreeze")

        assertEquals(listOf("Seabreeze, Port Sable", "Atlantic Seaboard, Port Sable"), offered)
        val asked = server.received("POST", "suggested-areas/{text}/listings").last()
        assertEquals("/mobile/v21/suggested-areas/sea/listings", asked.path)
        assertEquals("Sale", asked.json().asJsonObject["listingType"].asString)
        assertEquals("Seabreeze, Port Sable", SearchSteps.areaField(home).text.toString())
        val counted = server.received("POST", "listings/count").last().json().asJsonObject
        assertEquals(2002, counted["suburbIds"].asJsonArray.single().asInt)
    }

    /** The developments tab asks for areas, developers and developments instead. */
    @Test
    fun theDevelopmentsTabAsksForDevelopmentSuggestions() {
        val home = AppRunner.launch()
        SearchSteps.tab(home, 2)
        val offered = SearchSteps.pickArea(home, "Harb", "Harbour Heights")

        assertTrue(offered.toString(), offered.containsAll(listOf("Harbour Heights, Port Sable", "Harbour View Residences, Harbour Heights")))
        assertEquals(200, server.received("GET", "suggested-areas/{text}/developments").last().status)
        assertTrue(server.received("POST", "suggested-areas/{text}/listings").isEmpty())
        assertEquals("Harbour Heights", SearchSteps.areaField(home).text.toString())
    }
}
