package com.seltazo.view.impl.savedScreen

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.seltazo.R
import com.seltazo.component.view.InputTextView
import com.seltazo.view.impl.map.PagedListingsMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J21: a signed-in user's enquiry about a listing shows on the Saved screen's Enquiries tab
 * (users/enquiries/detail) beside their map, with a note kept on the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EnquiredPropertiesTest {

    /**
     * Only inputs 1, 3 and 4 of the form are filled; input 2 is left as the dialog opens it.
     */
    private fun enquire(listingNumber: String) {
        val listing = AppRunner.launch { it.putExtra("listingId", listingNumber) }
        AppRunner.click(listing.findViewById(R.id.listingContactsMessageButton)!!)
        // getLatestDialog gives the most recently shown dialog, so this relies on the button's tap
        // having opened the form already.
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<InputTextView>(R.id.search_form_input_1)!!.text = "Ann Lee"
        form.findViewById<InputTextView>(R.id.search_form_input_3)!!.text = "ann@example.test"
        form.findViewById<InputTextView>(R.id.search_form_input_4)!!.text = "0821234567"
        AppRunner.click(form.findViewById<View>(R.id.search_form_button)!!)
    }

    /** The enquiry tile's note bar, found again after each change (the list binds its rows anew). */
    private fun noteBar(screen: Activity): View =
        laidOut(screen).findViewById<View>(R.id.recyclerViewId)!!.descendants()
            .single { it.id == R.id.enquiryFooter && it.isShown }

    @Test
    fun anEnquiryIsListedWithItsNote() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        AppRunner.launch()
        signIn(server)
        enquire("110100007")
        // The route is matched as a template, so {n} stands for the listing number; exactly one
        // contact request must have arrived.
        assertEquals(1, server.received("POST", "listings/{n}/contact").size)

        val saved = openSaved()
        // getTabAt is zero-based, so index 2 selects the third tab.
        saved.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(2)!!.select()
        AppRunner.settle(quietMillis = 1500)
        assertTrue(server.received("GET", "users/enquiries/detail").isNotEmpty())
        assertTrue((saved as TabSavedActivity).supportFragmentManager.findFragmentById(R.id.contentContainer) is PagedListingsMapFragment)
        assertEquals("Add a note", noteBar(saved).findViewById<TextView>(R.id.inputFormPrimary)!!.text.toString())
        val enquiries = saved.supportFragmentManager.findFragmentByTag(EnquiredPropertiesFragment::class.java.name)!!
        // The footer's loading view must be hidden once the enquiries have arrived.
        assertFalse(enquiries.requireView().findViewById<View>(R.id.footer2_loading_view)!!.isShown)

        // noteBar is called again before each step because the row may have been rebound by the
        // previous one.
        AppRunner.click(noteBar(saved).findViewById(R.id.titleText)!!)
        noteBar(saved).findViewById<InputTextView>(R.id.inputFormInput)!!.text = "Agent to call back"
        AppRunner.click(noteBar(saved).findViewById(R.id.inputFormAction)!!)
        val sent = server.received("POST", "users/enquiry/{id}/comment").single()
        // The concrete path shows the {id} template was filled with 1 for this enquiry.
        assertEquals("/mobile/v21/users/enquiry/1/comment", sent.path)
        // The note travels as the plain string in the body's value field, and the bar then shows
        // it in place of Add a note.
        assertEquals("Agent to call back", sent.json().asJsonObject["value"].asString)
        assertEquals("Agent to call back", noteBar(saved).findViewById<TextView>(R.id.inputFormPrimary)!!.text.toString())
    }
}
