package com.seltazo.view.impl

import android.app.Activity
import android.content.Intent
import app.core.AppSessionObserver
import app.preferences.AppPreferences
import com.seltazo.R
import com.seltazo.view.impl.AccountSteps.dialogMessage
import com.seltazo.view.impl.AccountSteps.fieldError
import com.seltazo.view.impl.AccountSteps.menu
import com.seltazo.view.impl.AccountSteps.menuEntries
import com.seltazo.view.impl.AccountSteps.signIn
import com.seltazo.view.impl.AccountSteps.tap
import com.seltazo.view.impl.AccountSteps.text
import com.seltazo.view.impl.AccountSteps.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J26: signing in from the menu (users/user-status, then auth/login-user), what a refused or
 * incomplete sign-in shows, Google sign-in cancelled, and an expired access token refreshed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInTest {

    /** One server for the class: the app's singletons keep the host they were built with. */
    companion object {
        private val server by lazy { StandInApiServer().start(0) }

        /**
         * Closes the server once, after every test in the class has run.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun start() {
        // Only the record of requests is cleared here, so assertions like single() count calls
        // from the current test alone.
        server.clearReceived()
        AccountSteps.launch(server)
    }

    @Test
    fun signInFromTheMenu() {
        server.accounts().addUser("ann@example.com", "secret1", "Ann Smith")
        val home = AppRunner.current
        assertFalse("Sign out" in menuEntries())

        // signIn must end back on the launched home screen.
        assertEquals(home, signIn("ann@example.com", "secret1"))

        // The status check must carry the same username as the later login request.
        assertEquals("ann@example.com", server.received("POST", "users/user-status").last().json().asJsonObject["username"].asString)
        val login = server.received("POST", "auth/login-user").single().json().asJsonObject
        assertEquals("ann@example.com", login["userName"].asString)
        assertEquals("secret1", login["userPassword"].asString)
        val user = AppSessionObserver.instance.sessionStore.getCredentials()!!
        assertEquals("ann@example.com", user.username)
        assertEquals("Ann", user.firstName)
        assertTrue("Sign out" in menuEntries())
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndEmptyFieldsTheirOwn() {
        server.accounts().addUser("bea@example.com", "secret1", "Bea Smith")
        menu("Sign in")

        // An empty submit shows a field error and stops before any request; the check for no
        // user-status call confirms that.
        tap(R.id.submit_button)
        assertEquals(AppRunner.current.getString(R.string.error_email_required), fieldError(R.id.first_input))
        type(R.id.first_input, "bea@example.com")
        tap(R.id.submit_button)
        assertEquals(AppRunner.current.getString(R.string.error_password_required), fieldError(R.id.profile_second_input))
        assertTrue(server.received("POST", "users/user-status").isEmpty())

        type(R.id.profile_second_input, "wrong")
        tap(R.id.submit_button)
        // single() also asserts that exactly one login was attempted with the wrong password.
        assertEquals(403, server.received("POST", "auth/login-user").single().status)
        assertEquals("The e-mail address or password is incorrect.", text(R.id.profile_label))
        assertTrue(AppRunner.current is AuthenticationActivity)
        assertFalse(AppSessionObserver.instance.sessionStore.isLoggedIn())
    }

    @Test
    fun cancelledGoogleSignInShowsTheHelpersMessage() {
        val screen = menu("Sign in")
        tap(R.id.supportButton)

        // The Google button leaves the app with one external intent, which the test answers
        // itself.
        val request = AppRunner.externalIntents.single()
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.action)
        // A cancelled result with an empty intent stands for the user backing out of the account
        // chooser.
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, Intent())
        AppRunner.settle(quietMillis = 1500)
        assertEquals("The required permissions have not been granted to successfully complete the request.", dialogMessage())
        assertTrue(server.received("POST", "auth/login-oauth").isEmpty())
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallGoesOn() {
        server.accounts().addUser("cal@example.com", "secret1", "Cal Jones")
        signIn("cal@example.com", "secret1")
        // Kept so the token stored after the refresh can be compared against it.
        val expired = AppPreferences().getJwt()
        // An hour passes on the server: the stored access token has expired; the refresh token still holds.
        server.passTime(3601)
        // Cleared after the clock jump, so the calls below are only those made while opening the
        // profile.
        server.clearReceived()

        menu("Profile")

        // The profile's call (or a background call that ran first) is refused once, then goes on with the new token.
        val calls = server.received()
        // For each 401, a later call with the same method and path must succeed; the path is the
        // assertion message, naming the call that was never retried.
        val refused = calls.filter { it.status == 401 }
        assertTrue(refused.isNotEmpty())
        refused.forEach { r -> assertTrue(r.path, calls.drop(calls.indexOf(r) + 1).any { it.path == r.path && it.method == r.method && it.status == 200 }) }
        assertEquals(200, server.received("GET", "users/profile/user-details").last().status)
        // Exactly one refresh call is allowed, even when several calls were refused.
        assertEquals(200, server.received("POST", "auth/refresh-token").single().status)
        assertFalse(expired == AppPreferences().getJwt())
        // The field with id emailInput holds the first name.
        assertEquals("Cal", AccountSteps.view<com.seltazo.component.view.InputTextView>(R.id.emailInput).text)
    }
}
