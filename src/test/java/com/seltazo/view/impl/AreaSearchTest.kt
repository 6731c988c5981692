package com.seltazo.view.impl

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.seltazo.R
import com.seltazo.core.models.SuggestionItem
import com.seltazo.view.impl.map.MapSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner

/**
 * J6, area search from the home form: the typed text's suggestions come from the endpoint of the
 * tab's search type, and the one picked is in the form's criteria.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AreaSearchTest {

    /**
     * The same server that SearchSteps.launch points the app at, so received() holds the app's own
     * calls.
     */
    private val server = SearchSteps.server

    @Test
    fun aSuburbPickedFromItsSuggestionsIsInTheCriteria() {
        val home = SearchSteps.launch()
        // Types "sea" and picks "Seabreeze", returning the suggestion texts that were offered.
        val offered = SearchSteps.pickArea(home, "sea", "Seabreeze")

        assertEquals(listOf("Seabreeze, Port Sable", "Atlantic Seaboard, Port Sable"), offered)
        // last() is the newest matching call; the route template matches whatever text was typed.
        val asked = server.received("POST", "suggested-areas/{text}/listings").last()
        // The typed text fills {text} under /mobile/v21.
        assertEquals("/mobile/v21/suggested-areas/sea/listings", asked.path)
        // The first tab, for sale, sends listingType "Sale".
        assertEquals("Sale", asked.json().asJsonObject["listingType"].asString)
        assertEquals("Seabreeze, Port Sable", SearchSteps.areaField(home).text.toString())
        val counted = server.received("POST", "listings/count").last().json().asJsonObject
        // single() fails unless exactly one suburb id, 2002, is sent with the count request.
        assertEquals(2002, counted["suburbIds"].asJsonArray.single().asInt)
    }

    /** An alias picked from the suggestions is looked up by its id and is the form's area like any other. */
    @Test
    fun anAliasPickedFromItsSuggestionsIsInTheCriteria() {
        val home = SearchSteps.launch()
        SearchSteps.pickArea(home, "Ashb", "Ashbury East")

        // The alias is fetched by its id, 5001, with hasListings=false.
        assertEquals("ids=5001&hasListings=false", server.received("GET", "aliases").last().query)
        assertEquals("Ashbury East, Ashbury", SearchSteps.areaField(home).text.toString())
        val counted = server.received("POST", "listings/count").last().json().asJsonObject
        // An alias goes into aliasIds, not suburbIds.
        assertEquals(5001, counted["aliasIds"].asJsonArray.single().asInt)
    }

    /**
     * Reads each row's area name from the adapter items, which are SuggestionItems.
     */
    private fun rows(browse: Activity): List<String?> {
        val list = browse.findViewById<ListView>(android.R.id.list)!!
        return (0 until list.adapter.count).map { (list.adapter.getItem(it) as SuggestionItem).searchArea.areaName }
    }

    /**
     * Taps a row by its name, as a finger on it would.
     */
    private fun tap(browse: Activity, name: String) {
        val list = browse.findViewById<ListView>(android.R.id.list)!!
        // The row is found by area name in the current list.
        val row = rows(browse).indexOf(name)
        // Passes a freshly built row view to the list's click listener.
        list.performItemClick(list.adapter.getView(row, null, list), row, 0)
        // Waits for the next level to load or for the tick to register.
        AppRunner.settle(quietMillis = 1500)
    }

    /** Browse drills from the country's provinces to a city's suburbs; the suburbs ticked are searched. */
    @Test
    fun browsingDownToSuburbsSearchesTheOnesTicked() {
        val home = SearchSteps.launch()
        // The form of tab 0, the sale tab.
        val tab = (home as PhoneSearchActivity).getSearchFragment(0).requireView()
        // On this form btnSaveSearch opens browse, which the next line asserts.
        val browse = AppRunner.click(tab.findViewById<Button>(R.id.btnSaveSearch)!!, 3000)
        assertEquals(BrowseActivity::class.java, browse.javaClass)
        assertEquals(listOf("Coastal Reach", "Eastern Ridge", "Northern Vale"), rows(browse))

        // Tapping a province shows its cities and retitles the screen.
        tap(browse, "Northern Vale")
        assertEquals("Cities in Northern Vale", browse.findViewById<TextView>(R.id.title)!!.text.toString())
        // Tapping a city shows its suburbs.
        tap(browse, "Ashbury")
        assertEquals(listOf("Elm Hollow", "Kingsmere", "Oakdene"), rows(browse))
        // The city id, 101, is sent in the path of the request for its suburbs.
        assertEquals("/mobile/v21/search-areas/101", server.received("POST", "search-areas/{id}").last().path)
        // Two suburbs are ticked, and both must be searched.
        tap(browse, "Kingsmere")
        tap(browse, "Oakdene")

        // The primary button starts the search and opens the results.
        val results = AppRunner.click(browse.findViewById<Button>(R.id.primaryButton)!!, 3000)
        assertEquals(PhoneSearchResultsActivity::class.java, results.javaClass)
        val searched = server.received("POST", "listings").last().json().asJsonObject
        // Compared as a set, so the order the ids are sent in does not matter.
        assertEquals(setOf(1001, 1002), searched["suburbIds"].asJsonArray.map { it.asInt }.toSet())
    }

    /** Near me asks for the areas at the device's location, and the suburb there is searched. */
    @Test
    fun nearMeSearchesTheSuburbTheDeviceIsIn() {
        // The location is set before launch, so it is there when near-me asks for it.
        MapSteps.deviceAt(-25.74, 28.21)
        val home = SearchSteps.launch()
        val tab = (home as PhoneSearchActivity).getSearchFragment(0).requireView()
        // The location button asks the server for the area at the device's point.
        AppRunner.click(tab.findViewById<View>(R.id.btnLocation)!!, 3000)

        val asked = server.received("GET", "maps/point-zoom-to-area").last()
        // The query is the failure message; the latitude must appear in it as set.
        assertTrue(asked.query, asked.query.contains("latitude=-25.74"))
        assertEquals("Kingsmere", SearchSteps.areaField(home).text.toString())
        // The button shows the count the server gives for that suburb, 9.
        assertEquals("Search 9 properties", SearchSteps.searchButton(home).text.toString())
    }

    /** The map area picker adds the area tapped on its map (a suburb, zoomed in), and Done returns it to the form. */
    @Test
    fun anAreaTappedOnTheMapIsAddedToTheForm() {
        val home = SearchSteps.launch()
        val areaSearch = AppRunner.click(SearchSteps.areaField(home))
        val map = MapSteps.map(areaSearch)
        // At zoom 14 a tap resolves to a suburb.
        MapSteps.zoomTo(map, 14f)
        // Reads the click listener that the screen registered on the map and calls it at a point,
        // as a tap would.
        val tapped = GoogleMap::class.java.getDeclaredField("onMapClickListener").apply { isAccessible = true }.get(map)
        (tapped as GoogleMap.OnMapClickListener).onMapClick(LatLng(-25.74, 28.21))
        // Waits for the area lookup the tap starts.
        AppRunner.settle(quietMillis = 2000)

        // The tapped point's latitude must be in the area lookup request.
        assertTrue(server.received("GET", "maps/point-zoom-to-area").last().query.contains("latitude=-25.74"))
        // btnYoutube acts as Done here, returning the picked area to the form.
        AppRunner.click(areaSearch.findViewById<Button>(R.id.btnYoutube)!!)
        // Done must put the tapped suburb into the home form's area field.
        assertEquals("Kingsmere", SearchSteps.areaField(home).text.toString())
    }

    /** The developments tab asks for areas, developers and developments instead. */
    @Test
    fun theDevelopmentsTabAsksForDevelopmentSuggestions() {
        val home = SearchSteps.launch()
        // Tab 2 is the developments tab.
        SearchSteps.tab(home, 2)
        // Types "Harb" and picks "Harbour Heights" from the developments suggestions.
        val offered = SearchSteps.pickArea(home, "Harb", "Harbour Heights")

        // containsAll allows other suggestions, such as developers, alongside these two.
        assertTrue(offered.toString(), offered.containsAll(listOf("Harbour Heights, Port Sable", "Harbour View Residences, Harbour Heights")))
        // The developments endpoint was called and answered with 200.
        assertEquals(200, server.received("GET", "suggested-areas/{text}/developments").last().status)
        // The listings suggestion endpoint is never called from this tab.
        assertTrue(server.received("POST", "suggested-areas/{text}/listings").isEmpty())
        // The developments tab shows the area name alone in the field.
        assertEquals("Harbour Heights", SearchSteps.areaField(home).text.toString())
    }
}
