/*
 * Robolectric tests of the enquiry form a listing's page opens, and of the calendar entry offered
 * after a show-day enquiry. Each test opens a listing from a notification, fills the dialog on top
 * through fillIn and sends it. It then checks the POST that the class's StandInApiServer recorded
 * and what the dialog shows next. The server's record is cleared before each test, so single()
 * sees only that test's requests.
 */
package com.seltazo.view.impl.result

import android.Manifest
import android.provider.CalendarContract
import android.widget.TextView
import com.seltazo.R
import com.seltazo.view.impl.result.ListingScreen.dialogView
import com.seltazo.view.impl.result.ListingScreen.error
import com.seltazo.view.impl.result.ListingScreen.openFromNotification
import com.seltazo.view.impl.result.ListingScreen.type
import com.seltazo.view.impl.result.ListingScreen.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J14, an enquiry to the listing's agent (ListingContactMessageDialogFragment), and J15's show day
 * put in the calendar after an enquiry to attend it (ListingContactDetailsFragment).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ListingEnquiryTest {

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

    /**
     * Fills inputs 1, 3 and 4 of the dialog on top; input 2 is left as the form opens.
     */
    private fun fillIn(name: String, email: String, mobile: String) {
        type(R.id.search_form_input_1, name)
        type(R.id.search_form_input_3, email)
        type(R.id.search_form_input_4, mobile)
    }

    @Test
    fun aValidEnquiryReachesTheAgentAndTheSheetNamesThem() {
        openFromNotification("110100007")
        AppRunner.click(view(R.id.listingContactsMessageButton))
        fillIn("Ann Buyer", "ann@buyer.example", "0821234567")
        AppRunner.click(dialogView(R.id.search_form_button))

        val sent = server.received("POST", "listings/{n}/contact").single().json().asJsonObject
        // The route pattern leaves out the /mobile/v21/ prefix and the listing number that the
        // recorded path carries.
        assertEquals("/mobile/v21/listings/110100007/contact", server.received("POST", "listings/{n}/contact").single().path)
        assertEquals("ann@buyer.example", sent["emailAddress"].asString)
        assertEquals("0821234567", sent["cellNumber"].asString)
        assertEquals("Listing", sent["contactMessageType"].asString)
        // The message content carries the listing number.
        assertTrue(sent["content"].asString.contains("110100007"))
        // After a send, the dialog on top is the sheet naming the agent, not the form.
        assertEquals("Grace Naidoo", (dialogView(R.id.agentName) as TextView).text.toString())
        assertEquals("Your message has been sent", (dialogView(R.id.trustedPartner) as TextView).text.toString())
    }

    @Test
    fun anEmptyEmailShowsItsMessageAndSendsNothing() {
        openFromNotification("110100007")
        AppRunner.click(view(R.id.listingContactsMessageButton))
        // Kept before sending, because error reads the field messages from this dialog.
        val form = ShadowDialog.getLatestDialog()
        fillIn("Ann Buyer", "", "0821234567")
        AppRunner.click(dialogView(R.id.search_form_button))

        assertEquals("Please enter your e-mail address", error(form, R.id.search_form_input_3))
        // The form's own check blocks the send, so nothing is posted.
        assertTrue(server.received("POST", "listings/{n}/contact").isEmpty())
    }

    @Test
    fun aMobileNumberTheServerRejectsShowsItsMessage() {
        openFromNotification("110100007")
        AppRunner.click(view(R.id.listingContactsMessageButton))
        val form = ShadowDialog.getLatestDialog()
        fillIn("Ann Buyer", "ann@buyer.example", "12")
        AppRunner.click(dialogView(R.id.search_form_button))

        // Here the form let the short number through and the server answered 200; the message
        // under the mobile field follows that reply.
        assertEquals(200, server.received("POST", "listings/{n}/contact").single().status)
        assertEquals("Please enter a valid mobile number", error(form, R.id.search_form_input_4))
    }

    @Test
    fun afterAShowDayEnquiryTheShowDayGoesInTheCalendar() {
        val app = RuntimeEnvironment.getApplication()
        // Calendar permissions are granted before the page opens, ahead of the calendar insert
        // checked below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        openFromNotification("110100003")
        // On listing 110100003, the primary button opens the show-day enquiry.
        AppRunner.click(view(R.id.primaryButtonId))
        fillIn("Ann Buyer", "ann@buyer.example", "0821234567")
        AppRunner.click(dialogView(R.id.search_form_button))
        assertTrue(server.received("POST", "listings/{n}/contact").single().json().asJsonObject["content"].asString.contains("show day"))

        // From the sheet shown after the send, agentMoreDetails adds the show day to the calendar.
        AppRunner.click(dialogView(R.id.agentMoreDetails))

        // Robolectric's content resolver records inserts; exactly one of them must target the
        // calendar events URI.
        val event = shadowOf(app.contentResolver).insertStatements.single { it.uri == CalendarContract.Events.CONTENT_URI }.contentValues
        assertEquals("Show day: Apartment in Kingsmere", event.getAsString(CalendarContract.Events.TITLE))
        assertEquals("7 Fig Tree Lane, Kingsmere", event.getAsString(CalendarContract.Events.EVENT_LOCATION))
        assertEquals("The show day has been added to your calendar", ShadowToast.getTextOfLatestToast())
    }
}
