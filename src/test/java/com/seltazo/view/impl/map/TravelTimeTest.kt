package com.seltazo.view.impl.map

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SearchResultsAdapter3
import com.google.gson.JsonObject
import com.seltazo.R
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.view.impl.LocationActivity
import com.seltazo.view.impl.PhoneListingActivity
import com.seltazo.view.impl.SearchSteps
import com.seltazo.view.impl.result.ListingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.server.AppRunner
import stubs.server.StandInApiServer
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * J13, a listing's location: its address opens the map with the listing's marker; a destination
 * picked from the place suggestions shows the travel time to it, another departure hour another
 * time, and the saved destination comes back on the next listing's map.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TravelTimeTest {

    /** Opens the location screen of the results' listing at this index from the listing's address; checks its marker. */
    private fun openLocation(index: Int): LocationActivity {
        val results = AppRunner.current
        val tile = ListingScreen.tiles(results)[index]
        val place = (results.findViewById<RecyclerView>(R.id.summaryPhotoList)!!.adapter as SearchResultsAdapter3).getItems()
            .filterIsInstance<ListingSearchResult>().first { it.listingNumber == tile.listingNumber }.coordinates!!
        val listing = AppRunner.click(tile)
        assertEquals(PhoneListingActivity::class.java, listing.javaClass)
        val location = AppRunner.click(listing.findViewById(R.id.addressText)!!) as LocationActivity
        val marker = MapSteps.markers(MapSteps.map(location)).single()
        assertEquals(Pair(place.latitude, place.longitude), Pair(marker.position.latitude, marker.position.longitude))
        AppRunner.click(location.findViewById(R.id.firstRow)!!, 500)
        return location
    }

    private fun shownTime(location: LocationActivity) = location.findViewById<TextView>(R.id.subtitleText)!!.text.toString()

    @Test
    fun aDestinationShowsItsTravelTime() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        val home = AppRunner.launch()
        SearchSteps.pickArea(home, "Kings", "Kingsmere")
        AppRunner.click(SearchSteps.searchButton(home))
        val location = openLocation(0)

        val input = location.findViewById<AutoCompleteTextView>(R.id.destinationInput)!!
        input.setText("Sand")
        AppRunner.settle(quietMillis = 1000)
        assertEquals("Sandton", input.adapter.getItem(0).toString().substringBefore(","))
        input.onItemClickListener.onItemClick(null, input, 0, 0)
        AppRunner.settle(quietMillis = 1000)
        val asked = server.received("POST", "travel-time").single().json().asJsonObject
        assertEquals(-26.1076, asked.getAsJsonObject("destination")["latitude"].asDouble, 1e-6)
        val now = shownTime(location)
        assertNotEquals("", now)

        // Picks a leave time in the menu's dialog (period 0 is AM, 1 is PM) and returns the request it sends.
        fun leaveAt(time: String, period: Int): JsonObject {
            AppRunner.click(location.findViewById(R.id.destinationIcon)!!, 300)
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menuLeaveTime))
            AppRunner.settle(quietMillis = 500)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val hours = dialog.findViewById<Spinner>(R.id.leaveMinuteSpinner)!!
            hours.setSelection((0 until hours.count).first { hours.getItemAtPosition(it) == time })
            dialog.findViewById<Spinner>(R.id.leaveHourSpinner)!!.setSelection(period)
            AppRunner.settle(quietMillis = 300)
            AppRunner.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE), 1000)
            return server.received("POST", "travel-time").last().json().asJsonObject
        }

        // Leave at 1 in the morning, when the roads are empty.
        val later = leaveAt("1:00", 0)
        assertNotEquals(asked["departureTime"], later["departureTime"])
        assertNotEquals(now, shownTime(location))

        // Leave at 12 noon: "12:00" with "PM" asks for hour 12, not hour 24 (midnight of the next day).
        val noon = leaveAt("12:00", 1)["departureTime"].asString
        assertEquals(12, OffsetDateTime.parse(noon.trim().replace(' ', '+')).atZoneSameInstant(ZoneId.systemDefault()).hour)

        // The destination is kept for the next listing.
        AppRunner.back(500)
        AppRunner.back(500)
        val next = openLocation(1)
        AppRunner.settle(quietMillis = 1000)
        assertEquals("Sandton", next.findViewById<AutoCompleteTextView>(R.id.destinationInput)!!.text.toString())
        assertEquals(asked["destination"], server.received("POST", "travel-time").last().json().asJsonObject["destination"])
        assertNotEquals("", shownTime(next))
    }
}
