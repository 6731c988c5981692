/*
 * Drives the phone map screens against one server that all of the tests share. Each test starts
 * the app, reaches a map through the results' options popup or the bottom bar's Map tab, and reads
 * its markers through MapSteps. It then checks the pins against the polygons in the app's own
 * requests, using MapSteps.inside. The server's log is cleared before each test, so last() and
 * single() see only that test's requests.
 */
package com.seltazo.view.impl.map

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SearchResultsAdapter3
import com.seltazo.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.seltazo.core.models.map.DevelopmentMapPinDetail
import com.seltazo.core.models.map.ListingMapPinDetail
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.view.impl.PhoneListingActivity
import com.seltazo.view.impl.PhoneMapActivity
import com.seltazo.view.impl.PhoneMappedResultsActivity
import com.seltazo.view.impl.PhoneSearchResultsActivity
import com.seltazo.view.impl.SearchSteps
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J8, map search on a phone: the results of a search on the map, where a tapped pin shows its
 * listing, which opens; and the map tab, where an area drawn on the map is searched. The screen is
 * Robolectric's default phone (320 dp wide), its text measured as a device measures it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapSearchTest {

    /** One server for the class: the app's services keep the host they were built with. */
    companion object {
        /**
         * lazy, so the server starts when the first test touches it and is then kept for the
         * class.
         */
        private val server by lazy { StandInApiServer().start(0) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun pointAtServer() {
        server.clearReceived()
        // Pointed again before each test, after the log is cleared.
        AppRunner.pointAt(server)
    }

    /**
     * Turns a polygon's "points" array into (latitude, longitude) pairs, the corner form that
     * MapSteps.inside and the equality checks use.
     */
    private fun corners(polygon: com.google.gson.JsonObject) =
        polygon.getAsJsonArray("points").map { it.asJsonObject.let { p -> Pair(p["latitude"].asDouble, p["longitude"].asDouble) } }

    @Test
    fun theResultsOnTheMapShowATappedPinsListing() {
        val home = AppRunner.launch()
        SearchSteps.pickArea(home, "Kings", "Kingsmere")
        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)
        AppRunner.click(results.findViewById(R.id.optionsConfirmButton)!!)
        val options = shadowOf(results.application).latestPopupWindow.contentView
        // optionsSecond in the options popup turns the results into the map screen.
        val mapped = AppRunner.click(options.findViewById(R.id.optionsSecond)!!, 3000)
        assertEquals(PhoneMappedResultsActivity::class.java, mapped.javaClass)

        // The pins of the search's area, in the map's view.
        val request = server.received("POST", "map-pins/listings").last().json().asJsonObject
        // The criteria carry the search's one suburb as a JSON array, compared as its text.
        assertEquals("[1001]", request.getAsJsonObject("criteria")["suburbIds"].toString())
        val view = corners(request.getAsJsonObject("searchPolygon"))
        val map = MapSteps.map(mapped)
        val markers = MapSteps.markers(map)
        assertTrue(markers.size > 1)
        // Every marker must lie in the searchPolygon the app sent, so the pins shown are those of
        // the map's view. More than one marker is needed so that this check covers several.
        assertTrue(markers.all { MapSteps.inside(it.position.latitude, it.position.longitude, view) })

        // A pin whose detail has isMultiple false stands for one listing; clusters, which carry
        // other tags, and multiple pins are skipped.
        val pin = markers.first { (it.tag as? ListingMapPinDetail)?.isMultiple == false }
        val number = (pin.tag as ListingMapPinDetail).listingNumber!!
        MapSteps.tap(map, pin)
        // Tapping a single pin asks details for exactly that listing number.
        assertEquals("listingNumbers=$number", server.received("GET", "map-pins/details").last().query)
        val strip = mapped.findViewById<RecyclerView>(R.id.search_results_list)!!
        assertEquals(View.VISIBLE, strip.visibility)
        val tile = strip.getChildAt(0)
        // The strip's first tile is the tapped pin's listing, shown with its suburb.
        assertEquals("Kingsmere", tile.findViewById<TextView>(R.id.mapped_result_status)!!.text.toString())

        val listing = AppRunner.click(tile, 3000)
        assertEquals(PhoneListingActivity::class.java, listing.javaClass)
        assertTrue(server.received("GET", "listings/{n}").last().path.endsWith("/$number"))
    }

    @Test
    fun anAreaDrawnOnTheMapIsSearched() {
        // The location is set before launch, so the map can read a last known position when it
        // opens.
        MapSteps.deviceAt(-25.74, 28.21)
        val home = AppRunner.launch()
        // Index 1 of the bottom bar is the Map tab (Search, Map, Saved, Alerts, More).
        val screen = AppRunner.click(MapSteps.tabs(home)[1], 3000)
        assertEquals(PhoneMapActivity::class.java, screen.javaClass)
        val map = MapSteps.map(screen)
        MapSteps.zoomTo(map, 14f)
        // The marker count at zoom 14, before any drawing, is the baseline for the drawn area.
        val before = MapSteps.markers(map).size

        AppRunner.click(screen.findViewById(R.id.uiSearchAreaBtn)!!)
        // Corners at 30% and 70% of the canvas's width and height trace a square in its middle.
        // MapSteps.draw closes the shape back at the first corner.
        MapSteps.draw(screen.findViewById(R.id.drawingCanvas)!!, 0.3f to 0.3f, 0.7f to 0.3f, 0.7f to 0.7f, 0.3f to 0.7f)
        // polygonSubset is the drawn shape as the app sent it in map coordinates.
        val drawn = corners(server.received("POST", "map-pins/listings").last().json().asJsonObject.getAsJsonObject("polygonSubset"))
        val inside = MapSteps.markers(map)
        // Non-empty and fewer than before: the drawing narrowed the pins, without keeping all of
        // them or dropping all of them.
        assertTrue(inside.isNotEmpty() && inside.size < before)
        assertTrue(inside.all { MapSteps.inside(it.position.latitude, it.position.longitude, drawn) })

        val results = AppRunner.click(screen.findViewById(R.id.searchAreaButton)!!, 3000)
        assertEquals(PhoneSearchResultsActivity::class.java, results.javaClass)
        val searched = server.received("POST", "listings/polygon").last().json().asJsonObject
        // The search sends the same polygon, corner by corner, as the pin request made after the
        // drawing.
        assertEquals(drawn, corners(searched.getAsJsonObject("searchPolygon")))
        val listings = (results.findViewById<RecyclerView>(R.id.summaryPhotoList)!!.adapter as SearchResultsAdapter3).getItems()
            .filterIsInstance<ListingSearchResult>()
        assertTrue(listings.isNotEmpty())
        // Each listing result lies inside the drawn shape, and each must have coordinates.
        assertTrue(listings.all { MapSteps.inside(it.coordinates!!.latitude, it.coordinates!!.longitude, drawn) })
    }

    /** A development search on the map: a development's pin shows its card, which opens the development. */
    @Test
    fun aDevelopmentsPinShowsItsCardWhichOpensTheDevelopment() {
        val home = AppRunner.launch()
        // Tab 2 of the search screen leads to a search whose map asks development pins, as checked
        // below.
        SearchSteps.tab(home, 2)
        SearchSteps.pickArea(home, "Port", "Port Sable")
        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)
        AppRunner.click(results.findViewById(R.id.optionsConfirmButton)!!)
        val mapped = AppRunner.click(shadowOf(results.application).latestPopupWindow.contentView.findViewById(R.id.optionsSecond)!!, 3000)
        val asked = server.received("POST", "map-pins/developments").last().json().asJsonObject
        // This search's criteria name one city id.
        assertEquals("[201]", asked.getAsJsonObject("criteria")["cityIds"].toString())

        // The user moves the map to the development (Harbour View Residences), whose pin comes.
        val map = MapSteps.map(mapped)
        // The camera is moved as a user's pan and zoom would move it, and the settle lets the pins
        // for the new view arrive.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-33.9105, 18.4125), 15f))
        AppRunner.settle(quietMillis = 2000)
        // single() requires exactly one development pin in this view.
        MapSteps.tap(map, MapSteps.markers(map).single { it.tag is DevelopmentMapPinDetail })
        assertEquals("developmentIds=801", server.received("GET", "map-pins/details").last().query)

        val card = mapped.findViewById<RecyclerView>(R.id.search_results_list)!!.getChildAt(0)
        AppRunner.click(card, 3000)
        // The card opens the development whose id the details request named.
        assertEquals("/mobile/v21/developments/801", server.received("GET", "developments/{id}").last().path)
    }
}
