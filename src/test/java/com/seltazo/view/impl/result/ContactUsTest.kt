/*
 * Runs the contact form from the phone menu against a fresh server. The form is submitted three
 * times on one fragment view: empty, then with the name, phone and message filled in, then with
 * the e-mail added. Each send is checked through the field errors, the server's received requests
 * and, at the end, the thank-you text.
 */
package com.seltazo.view.impl.result

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.seltazo.R
import com.seltazo.view.impl.UserSteps
import com.seltazo.view.impl.UserSteps.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J32: the contact form from the menu. Sent empty, it shows the form's message on the name and sends
 * nothing; sent without an e-mail address, the server's EmailInvalid shows the form's message on the
 * e-mail field; with one, the thank-you shows the ticket the server made.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContactUsTest {

    @Test
    fun theFormIsSentAndItsTicketShows() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        // The menu path is split on "/", and each part is a row tapped in turn.
        val home = UserSteps.openPhoneMenu(AppRunner.launch(), "Help and settings/Contact us") as FragmentActivity
        // The form is the fragment tagged "dialog"; the cast fails if another fragment holds that
        // tag.
        val form = (home.supportFragmentManager.findFragmentByTag("dialog") as ContactUsFragment).requireView()
        // Each input wraps a TextInputLayout; error gives null when the field shows no message.
        fun error(field: Int) = form.findViewById<View>(field)!!.findViewById<TextInputLayout>(R.id.fieldInputLayout)!!.error?.toString()

        AppRunner.click(form.findViewById(R.id.submitButton)!!)
        assertEquals("Please enter your name", error(R.id.sixthInput))
        // The empty form is stopped in the app, so nothing reaches the server.
        assertTrue(server.received("POST", "general/contact-us").isEmpty())

        type(form.findViewById(R.id.sixthInput)!!, "Ann Smith")
        type(form.findViewById(R.id.fifthInput)!!, "0821234567")
        type(form.findViewById(R.id.fourthInput)!!, "The map shows no listings in my suburb.")

        AppRunner.click(form.findViewById(R.id.submitButton)!!)
        // With the name filled in, the message moves to the still empty e-mail field.
        assertEquals("Please enter a valid e-mail address", error(R.id.thirdInput))

        type(form.findViewById(R.id.thirdInput)!!, "ann@example.test")
        AppRunner.click(form.findViewById(R.id.submitButton)!!)
        // Only a send answered with 200 is read, so an earlier rejected send in the log cannot
        // match.
        val sent = server.received("POST", "general/contact-us").last { it.status == 200 }.json().asJsonObject
        assertEquals("ann@example.test", sent["email"].asString)
        assertEquals("Ann Smith", sent["name"].asString)
        assertEquals("GeneralEnquiry", sent["department"].asString)
        assertTrue(form.findViewById<View>(R.id.contentLayout)!!.isShown)
        // The thank-you text carries the reference number from the server's answer, and it must be
        // shown.
        assertTrue(UserSteps.withText(form, "Thank you, we have received your message. Your reference number is CRM-100001.").isShown)
    }
}
