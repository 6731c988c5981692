/*
 * Robolectric tests of the actions on a listing's page other than the enquiry. Each test opens
 * listing 110100007 as a tapped notification would, then checks the outside intent the app fired,
 * the request the shared StandInApiServer recorded, or both. The server is started once for the
 * class and its record is cleared before each test, so single() on received requests looks only at
 * what that one test caused.
 */
package com.seltazo.view.impl.result

import android.content.Intent
import android.widget.TextView
import com.seltazo.R
import com.seltazo.view.impl.AgencySearchResultsActivity
import com.seltazo.view.impl.result.ListingScreen.dialogView
import com.seltazo.view.impl.result.ListingScreen.openFromNotification
import com.seltazo.view.impl.result.ListingScreen.type
import com.seltazo.view.impl.result.ListingScreen.view
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * What a listing's page offers beside the enquiry: J15 call the agent (the dialer and the lead),
 * J16 share (the chooser), J17 report the listing (who, why, details) and J34 the agency's listings.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ListingActionsTest {

    companion object {
        private val server by lazy { StandInApiServer().start(0) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun pointAtServer() {
        // Cleared here because the server outlives each test; the single() checks depend on it.
        server.clearReceived()
        AppRunner.pointAt(server)
    }

    @Test
    fun callingTheAgentOpensTheDialerAndLogsTheLead() {
        openFromNotification("110100007")
        AppRunner.click(view(R.id.contactPrimaryButton))

        // Calling fires one outside intent, ACTION_DIAL with a tel: URI, and separately posts a
        // lead to the server.
        val dial = AppRunner.externalIntents.single()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+27850000041", dial.dataString)
        val lead = server.received("POST", "listings/{n}/leads").single()
        assertEquals("/mobile/v21/listings/110100007/leads", lead.path)
        // The lead's type tells a call (ViewAgentTel) apart from an email (ViewAgentEmail) below.
        assertEquals("ViewAgentTel", lead.json().asJsonObject["leadType"].asString)
    }

    @Test
    fun emailingTheAgentOpensTheMailAppAndLogsTheLead() {
        openFromNotification("110100007")
        AppRunner.click(view(R.id.H6))

        // Taken with last() and unwrapped only if it is a chooser, so the check holds whether or
        // not the mail intent is wrapped.
        val mail = AppRunner.externalIntents.last()
        val sent = if (mail.action == Intent.ACTION_CHOOSER) mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else mail
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(listOf("grace@summitvale.example"), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("ViewAgentEmail", server.received("POST", "listings/{n}/leads").single().json().asJsonObject["leadType"].asString)
    }

    @Test
    fun shareOpensTheChooserWithTheListingsLink() {
        openFromNotification("110100007")
        AppRunner.click(view(R.id.action_notify))

        val chooser = AppRunner.externalIntents.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link starts with server.url(), so the share text follows whichever server the app
        // was pointed at.
        assertEquals("Have a look at this 5 bedroom House: ${server.url()}for-sale/northern-vale/ashbury/kingsmere/110100007", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aReportGoesThroughItsStepsToTheServer() {
        openFromNotification("110100007")
        // The report dialog is walked step by step: first the reporter choice, then the accordion
        // button on either side of the first option, then the form fields.
        AppRunner.click(view(R.id.reportListingText))
        AppRunner.click(dialogView(R.id.radioChoiceFirst))
        AppRunner.click(dialogView(R.id.accordionButton))
        AppRunner.click(dialogView(R.id.optionOne))
        AppRunner.click(dialogView(R.id.accordionButton))
        // The form's title names the reason picked with optionOne, with a leading space.
        assertEquals(" Issue: The property is no longer available", (dialogView(R.id.formTitle) as TextView).text.toString())
        type(R.id.formFirstInput, "It was sold last week")
        type(R.id.formSecondInput, "ann@buyer.example")
        type(R.id.formThirdInput, "Ann Buyer")
        // Kept before sending, since the check at the end needs this dialog and not whichever
        // dialog is latest by then.
        val report = ShadowDialog.getLatestDialog()
        AppRunner.click(dialogView(R.id.toggleButton))

        val sent = server.received("POST", "listings/{n}/report").single().json().asJsonObject
        // The first reporter choice and the first option arrive as Consumer and
        // PropertyNoLongerAvailable.
        assertEquals("Consumer", sent["reporterType"].asString)
        assertEquals("PropertyNoLongerAvailable", sent["reportListingReason"].asString)
        assertEquals("It was sold last week", sent["comment"].asString)
        assertEquals("Thank you, your report has been sent", ShadowToast.getTextOfLatestToast())
        // Once the report is sent, its dialog is no longer showing.
        assertFalse(report.isShowing)
    }

    @Test
    fun theAgencyLinkOpensTheAgencysListings() {
        openFromNotification("110100007")
        // click returns the screen the agency link opened.
        val agency = AppRunner.click(view(R.id.agencyLink))

        assertEquals(AgencySearchResultsActivity::class.java, agency.javaClass)
        assertEquals("Summit & Vale Estates", agency.findViewById<TextView>(R.id.mainTitleText)!!.text.toString())
        val search = server.received("POST", "listings").single().json().asJsonObject
        // The agency's listings are found by a POST search whose agencyIds holds only that
        // agency's id.
        assertEquals(listOf(304), search["agencyIds"].asJsonArray.map { it.asInt })
        // At least one tile shows once tiles has laid the screen out.
        assertFalse(ListingScreen.tiles(agency).isEmpty())
    }
}
