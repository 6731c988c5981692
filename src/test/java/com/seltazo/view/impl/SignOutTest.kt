/*
 * Checks that the menu's Sign out ends a session that was started through the real sign-in flow.
 * The test launches against its own server, signs in, and confirms that the device was registered.
 * It then picks Sign out and checks the unregister request, the session store, the toast, the
 * cleared stored preferences and the menu entries.
 */
package com.seltazo.view.impl

import app.core.AppSessionObserver
import app.preferences.AppPreferences
import com.seltazo.R
import com.seltazo.view.impl.AccountSteps.menu
import com.seltazo.view.impl.AccountSteps.menuEntries
import com.seltazo.view.impl.AccountSteps.signIn
import com.seltazo.view.impl.AccountSteps.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.StandInApiServer

/**
 * J30: the menu's Sign out unregisters the device (DELETE user-devices/fcm-device), clears the session
 * (AccountManager.logout) and the menu turns back to Sign in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignOutTest {

    @Test
    fun signOutFromTheMenu() = StandInApiServer().start(0).use { server ->
        server.accounts().addUser("ivy@example.com", "secret1", "Ivy Black")
        // The launched screen is kept to confirm sign-out returns to it.
        val home = AccountSteps.launch(server)
        signIn("ivy@example.com", "secret1")
        assertTrue("Sign out" in menuEntries())
        // Signing in registers the device for the user's push messages.
        assertEquals(204, server.received("POST", "user-devices/fcm-device").last().status)

        assertEquals(home, menu("Sign out"))
        // single() asserts exactly one unregister request, answered 204.
        assertEquals(204, server.received("DELETE", "user-devices/fcm-device").single().status)

        assertFalse(AppSessionObserver.instance.sessionStore.isLoggedIn())
        assertEquals(home.getString(R.string.loggedOutMessage), toast())
        // The refresh token and the stored email must both be emptied, not just the session store.
        assertEquals("", AppPreferences().getRefreshJwt())
        assertEquals("", AppPreferences().email)
        val entries = menuEntries()
        assertFalse("Sign out" in entries)
        assertTrue("Sign in" in entries)
    }
}
