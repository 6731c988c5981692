/*
 * Drives the profile screen over one server shared by both tests, relaunching the app before each
 * with an empty request log. The first test edits a field, checks the PUT body and that the change
 * survives reopening and reaches the stored credentials; the second runs the password form twice,
 * then the delete confirmation, cancelled first and then confirmed.
 */
package com.seltazo.view.impl

import app.core.AppSessionObserver
import com.seltazo.R
import com.seltazo.component.view.InputTextView
import com.seltazo.view.impl.AccountSteps.menu
import com.seltazo.view.impl.AccountSteps.signIn
import com.seltazo.view.impl.AccountSteps.tap
import com.seltazo.view.impl.AccountSteps.toast
import com.seltazo.view.impl.AccountSteps.type
import com.seltazo.view.impl.AccountSteps.view
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J29: the profile screen, opened from the menu, loads the user's details
 * (GET users/profile/user-details), saves changed ones (PUT), changes the password
 * (PUT users/profile/password) and deletes the account (DELETE users) after its confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest {

    /** One server for the class: the app's singletons keep the host they were built with. */
    companion object {
        private val server by lazy { StandInApiServer().start(0) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun start() {
        // Clears the previous test's requests so single() and isEmpty() below see only this test's
        // calls.
        server.clearReceived()
        AccountSteps.launch(server)
    }

    private fun field(id: Int) = view<InputTextView>(id).text

    @Test
    fun changedNameShowsAfterReopening() {
        server.accounts().addUser("gus@example.com", "secret1", "Gus Brown")
        signIn("gus@example.com", "secret1")
        menu("Profile")
        // As asserted, nameInput shows the e-mail, emailInput the first name and phoneInput the
        // last name of "Gus Brown".
        assertEquals(listOf("gus@example.com", "Gus", "Brown"), listOf(field(R.id.nameInput), field(R.id.emailInput), field(R.id.phoneInput)))

        // The text typed into emailInput goes out as firstName in the PUT body checked below.
        type(R.id.emailInput, "Gustav")
        tap(R.id.confirmButton)
        assertEquals("Gustav", server.received("PUT", "users/profile/user-details").single().json().asJsonObject["firstName"].asString)
        assertEquals(AppRunner.current.getString(R.string.delete_account_error), toast())

        AppRunner.back()
        menu("Profile")
        assertEquals("Gustav", field(R.id.emailInput))
        // The saved name must show after reopening and also be held in the session's stored
        // credentials.
        assertEquals("Gustav", AppSessionObserver.instance.sessionStore.getCredentials()!!.firstName)
    }

    @Test
    fun passwordChangeNeedsTheCurrentPasswordAndDeletingSignsOut() {
        server.accounts().addUser("hal@example.com", "secret1", "Hal White")
        signIn("hal@example.com", "secret1")
        menu("Profile")

        // deleteButton opens the password form; the current password goes into inputHeading and
        // the new one into both inputFormInput and inputHint.
        tap(R.id.deleteButton)
        type(R.id.inputHeading, "wrong")
        type(R.id.inputFormInput, "secret2")
        type(R.id.inputHint, "secret2")
        tap(R.id.inputFormDone)
        assertEquals("The current password is incorrect.", toast())
        type(R.id.inputHeading, "secret1")
        tap(R.id.inputFormDone)
        assertEquals(AppRunner.current.getString(R.string.logout_error), toast())
        assertEquals(listOf(200, 200), server.received("PUT", "users/profile/password").map { it.status })
        tap(R.id.inputFormRemove)

        // Cancelling must send no DELETE; only button does, after which the session is signed out
        // and the profile screen left.
        tap(R.id.cancelButton)
        assertTrue(server.received("DELETE", "users").isEmpty())
        tap(R.id.button)
        assertEquals(200, server.received("DELETE", "users").single().status)
        assertFalse(AppSessionObserver.instance.sessionStore.isLoggedIn())
        assertFalse(AppRunner.current is ProfileActivity)
    }
}
