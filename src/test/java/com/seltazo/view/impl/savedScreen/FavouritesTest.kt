package com.seltazo.view.impl.savedScreen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.FavouritesManager
import app.localstore.LocalDataSource
import com.seltazo.R
import com.seltazo.view.impl.PhoneListingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/** The bar's tabs of a phone screen (Search, Map, Saved, Alerts, More). */
fun tabs(activity: Activity): List<View> =
    activity.findViewById<ViewGroup>(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)!!
        .let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }

fun View.descendants(): List<View> =
    if (this is ViewGroup) (0 until childCount).flatMap { listOf(getChildAt(it)) + getChildAt(it).descendants() } else emptyList()

/** Lays a screen out at a phone's width and tall enough for its lists to make all their rows. */
fun laidOut(activity: Activity, width: Int = 1080, height: Int = 4800): Activity = activity.also {
    val root = it.window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, width, height)
}

/** Opens a listing as a tapped notification about it does and taps its heart. */
fun favouriteOnListingScreen(listingNumber: String) {
    val listing = AppRunner.launch { it.putExtra("listingId", listingNumber) }
    assertEquals(PhoneListingActivity::class.java, listing.javaClass)
    AppRunner.click(listing.findViewById(R.id.favouriteButton)!!)
}

/** From the home screen to the Saved tab; returns the saved screen, laid out. */
fun openSaved(): Activity {
    val home = AppRunner.launch()
    return laidOut(AppRunner.click(tabs(home)[2], quietMillis = 2000))
}

/** The saved-property tiles on the Saved tab, by their street address. */
fun savedTiles(saved: Activity): Map<String, View> =
    saved.findViewById<RecyclerView>(R.id.sectionRecyclerId)!!.descendants()
        .filter { it.id == R.id.save_property_details && it.isShown }
        .associateBy { it.findViewById<TextView>(R.id.tileDetailsStreetAddressText)!!.text.toString() }

/**
 * J19: the heart adds a favourite, kept on the device and, when signed in, on the server; the Saved
 * tab lists it; its heart there removes it. Entered from the listing screen's heart: the results
 * list is not reachable from the home screen yet (the area search screen fails to open).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavouritesTest {

    @Test
    fun aFavouriteShowsInSavedAndItsHeartRemovesIt() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        favouriteOnListingScreen("110100002")
        assertTrue(FavouritesManager.instance.isFavourite("110100002"))

        val saved = openSaved()
        assertEquals(TabSavedActivity::class.java, saved.javaClass)
        assertTrue(server.received("GET", "listings/group").all { it.query.contains("110100002") })
        val tile = savedTiles(saved).getValue("59 Station Road")
        assertEquals("R 700 000", tile.findViewById<TextView>(R.id.tileDetailsPriceText)!!.text.toString())

        AppRunner.click(tile.findViewById(R.id.tileInfoFavouriteImage)!!)
        laidOut(saved)
        assertTrue(savedTiles(saved).isEmpty())
        assertFalse(FavouritesManager.instance.isFavourite("110100002"))
        assertTrue(LocalDataSource().getFavourites().isEmpty())
    }
}
