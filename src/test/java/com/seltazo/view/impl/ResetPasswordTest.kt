package com.seltazo.view.impl

import android.content.Intent
import android.net.Uri
import app.core.AppSessionObserver
import com.seltazo.R
import com.seltazo.view.impl.AccountSteps.dialogMessage
import com.seltazo.view.impl.AccountSteps.menu
import com.seltazo.view.impl.AccountSteps.notNow
import com.seltazo.view.impl.AccountSteps.tap
import com.seltazo.view.impl.AccountSteps.tapDialog
import com.seltazo.view.impl.AccountSteps.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J28: "Forgot your password?" asks for the reset e-mail (PUT users/reset-password); the e-mail's
 * link, a page of the website, opens the app on the new-password screen, which sends the token and
 * the new password (PUT users/change-password); the new password then signs in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ResetPasswordTest {

    @Test
    fun forgotPasswordThenTheResetLink() = StandInApiServer().start(0).use { server ->
        server.accounts().addUser("kim@example.com", "oldpass1", "Kim Rose")
        AccountSteps.launch(server)
        menu("Sign in")
        tap(R.id.first_label)
        // An address without an account: the server's message is shown, and the error report keeps it.
        type(R.id.input, "nobody@example.com")
        tap(R.id.button1)
        assertEquals("There is no account for this e-mail address.", dialogMessage())
        assertTrue(ShadowLog.getLogsForTag("ErrorHandlingPresenter").any { "HTTP 400 - There is no account" in it.msg })
        type(R.id.input, "kim@example.com")
        tap(R.id.button1)
        assertEquals("kim@example.com", server.received("PUT", "users/reset-password").last().json().asJsonObject["username"].asString)
        assertEquals(AppRunner.current.getString(R.string.forgot_password_email_sent_message), dialogMessage())
        tapDialog()

        // The user opens the link of the e-mail, a page of the website.
        val token = server.accounts().resetToken("kim@example.com")!!
        val link = "https://www.example.invalid/reset-password?token=$token"
        val screen = AppRunner.launch {
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse(link)
        }
        assertEquals(link, server.received("POST", "route-information").last().json().asJsonObject["url"].asString)
        assertEquals(AuthenticationActivity::class.java, screen.javaClass)

        type(R.id.first_input, "newpass1")
        type(R.id.second_input, "newpass1")
        tap(R.id.submit_button)
        val change = server.received("PUT", "users/change-password").single().json().asJsonObject
        assertEquals(token, change["token"].asString)
        assertEquals("newpass1", change["newPassword"].asString)
        assertEquals(AppRunner.current.getString(R.string.reset_password_success_message), dialogMessage())
        tapDialog()

        type(R.id.first_input, "kim@example.com")
        type(R.id.profile_second_input, "newpass1")
        tap(R.id.submit_button)
        notNow()
        assertTrue(AppSessionObserver.instance.sessionStore.isLoggedIn())
        assertEquals(200, server.received("POST", "auth/login-user").last().status)
    }
}
