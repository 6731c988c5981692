/*
 * Runs the same account journey on the tablet layout, where the menu opens Tab* screens. One test
 * signs in by typing into the fields, opens the profile, steps back and signs out. It checks the
 * screen class opened at each step, so that a phone screen appearing on a tablet fails.
 */
package com.seltazo.view.impl

import app.core.AppSessionObserver
import com.seltazo.R
import com.seltazo.component.view.InputTextView
import com.seltazo.view.impl.AccountSteps.menu
import com.seltazo.view.impl.AccountSteps.notNow
import com.seltazo.view.impl.AccountSteps.tap
import com.seltazo.view.impl.AccountSteps.type
import com.seltazo.view.impl.AccountSteps.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/** J26, J29 and J30 on a sw600dp tablet: signing in from the More menu, the profile on its Tab* screens, signing out. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp")
class TabletAccountTest {

    @Test
    fun signInOpenTheProfileAndSignOut() = StandInApiServer().start(0).use { server ->
        server.accounts().addUser("jon@example.com", "secret1", "Jon Grey")
        val home = AccountSteps.launch(server)

        // The class check proves the tablet variant of the sign-in screen opened.
        assertEquals(TabAuthenticationActivity::class.java, menu("Sign in").javaClass)
        type(R.id.first_input, "jon@example.com")
        type(R.id.profile_second_input, "secret1")
        tap(R.id.submit_button)
        // After submitting, a follow-up prompt is dismissed with notNow, which must lead back to
        // the launched home screen.
        assertEquals(home, notNow())
        // Exactly one login request is expected, so a repeated submit fails.
        assertEquals(1, server.received("POST", "auth/login-user").size)

        assertEquals(TabProfileActivity::class.java, menu("Profile").javaClass)
        // The profile's emailInput field shows the first name.
        assertEquals("Jon", view<InputTextView>(R.id.emailInput).text)

        // Leaves the profile so the menu is opened from home again.
        AppRunner.back()
        assertEquals(home, menu("Sign out"))
        assertEquals(204, server.received("DELETE", "user-devices/fcm-device").single().status)
        assertFalse(AppSessionObserver.instance.sessionStore.isLoggedIn())
    }
}
