package com.seltazo.view.impl

import app.core.AppSessionObserver
import com.seltazo.R
import com.seltazo.component.view.InputTextView
import com.seltazo.view.impl.AccountSteps.dialogMessage
import com.seltazo.view.impl.AccountSteps.menu
import com.seltazo.view.impl.AccountSteps.notNow
import com.seltazo.view.impl.AccountSteps.tap
import com.seltazo.view.impl.AccountSteps.tapDialog
import com.seltazo.view.impl.AccountSteps.toast
import com.seltazo.view.impl.AccountSteps.type
import com.seltazo.view.impl.AccountSteps.view
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J27: a new user registers from the sign-in screen (users/register), is asked to activate the
 * account when signing in too early, asks for the activation e-mail again (users/activate) and signs
 * in once the e-mail's link has activated the account.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegisterTest {

    /** One server for the class: the app's singletons keep the host they were built with. */
    companion object {
        private val server by lazy { StandInApiServer().start(0) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Before
    fun start() {
        server.clearReceived()
        AccountSteps.launch(server)
        menu("Sign in")
    }

    @Test
    fun registerActivateAndSignIn() {
        type(R.id.first_input, "dan@example.com")
        tap(R.id.second_label)
        assertEquals("dan@example.com", view<InputTextView>(R.id.E0).text)
        type(R.id.G0, "pw12345")
        tap(R.id.O0)

        val registered = server.received("POST", "users/register").last().json().asJsonObject
        assertEquals("dan@example.com", registered["username"].asString)
        assertEquals("pw12345", registered["password"].asString)
        assertEquals(AppRunner.current.getString(R.string.register_password_success_message), dialogMessage())
        tapDialog()

        // Signing in before the account is active leads to the activation screen.
        type(R.id.profile_second_input, "pw12345")
        tap(R.id.submit_button)
        assertEquals(1, server.received("POST", "users/user-status").size)
        assertTrue(server.received("POST", "auth/login-user").isEmpty())
        assertEquals("dan@example.com", view<InputTextView>(R.id.input).text)
        val first = server.accounts().activationToken("dan@example.com")
        tap(R.id.button1)
        assertEquals("dan@example.com", server.received("POST", "users/activate").single().json().asJsonObject["username"].asString)
        assertEquals(AppRunner.current.getString(R.string.activation_success_message), toast())
        val sent = server.accounts().activationToken("dan@example.com")!!
        assertTrue(sent != first)

        // The link of the e-mail (the website's page) activates the account.
        assertTrue(server.accounts().activate(sent))
        type(R.id.profile_second_input, "pw12345")
        tap(R.id.submit_button)
        notNow()
        assertEquals("dan@example.com", AppSessionObserver.instance.sessionStore.getCredentials()!!.username)
    }

    @Test
    fun anAddressInUseShowsTheServersMessage() {
        server.accounts().addUser("fay@example.com", "secret1", "Fay Green")
        tap(R.id.second_label)
        type(R.id.E0, "fay@example.com")
        type(R.id.G0, "pw12345")
        tap(R.id.O0)

        assertEquals("An account already exists for this e-mail address.", toast())
        assertTrue(AppRunner.current is AuthenticationActivity)
        assertEquals("fay@example.com", view<InputTextView>(R.id.E0).text)
    }
}
