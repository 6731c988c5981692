package com.seltazo.view.impl.savedScreen

import android.view.View
import android.widget.TextView
import com.seltazo.R
import com.seltazo.component.view.InputTextView
import com.seltazo.view.impl.PhoneListingActivity
import com.seltazo.view.impl.map.ListingsMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J20: the Saved tab of a signed-in user lists the favourites with their details
 * (users/favourites/detail) beside their map; a tile opens its listing; the note of a favourite is
 * kept on the server (users/favourites/{id}/comment) and shown again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SavedPropertiesTest {

    @Test
    fun aFavouriteKeepsItsNote() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        AppRunner.launch()
        signIn(server)
        favouriteOnListingScreen("110100002")

        val saved = openSaved()
        assertTrue(server.received("GET", "users/favourites/detail").isNotEmpty())
        assertTrue((saved as TabSavedActivity).supportFragmentManager.findFragmentById(R.id.contentContainer) is ListingsMapFragment)
        // The note bar of the favourite's tile, found again after each change (the list binds its rows anew).
        fun noteBar(screen: android.app.Activity): View =
            (savedTiles(laidOut(screen)).getValue("59 Station Road").parent.parent as View).findViewById(R.id.save_property_action_bar)!!
        assertEquals("Add a note", noteBar(saved).findViewById<TextView>(R.id.inputFormPrimary)!!.text.toString())

        AppRunner.click(noteBar(saved))
        noteBar(saved).findViewById<InputTextView>(R.id.inputFormInput)!!.text = "Ask about the levies"
        AppRunner.click(noteBar(saved).findViewById(R.id.inputFormAction)!!)
        assertEquals("\"Ask about the levies\"", server.received("POST", "users/favourites/{id}/comment").single().json().asJsonObject["value"].asString)
        assertEquals("Your note has been saved", ShadowToast.getTextOfLatestToast())

        val again = openSaved()
        assertEquals("Ask about the levies", noteBar(again).findViewById<TextView>(R.id.inputFormPrimary)!!.text.toString())
        assertEquals(PhoneListingActivity::class.java, AppRunner.click(savedTiles(laidOut(again)).getValue("59 Station Road")).javaClass)
    }
}
