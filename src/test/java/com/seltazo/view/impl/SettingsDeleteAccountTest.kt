package com.seltazo.view.impl

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.core.AppSessionObserver
import app.result.AccountManager
import com.seltazo.R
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
 * J31: Settings' delete account, confirmed, deletes the signed-in user's account on the server
 * (DELETE users) and signs the user out (it signed out, or cleared alerts, instead).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsDeleteAccountTest {

    @Test
    fun deleteAccountDeletesItAndSignsOut() = StandInApiServer().start(0).use { server ->
        server.accounts().addUser("ivy@example.com", "secret1", "Ivy Black")
        AppRunner.pointAt(server)
        val home = AppRunner.launch()
        // Signed in as the sign-in screen signs in (its own screens are the account job's tests).
        AccountManager().apply { setUsername("ivy@example.com"); setPassword("secret1") }.login(true).blockingFirst()
        assertTrue(AppSessionObserver.instance.sessionStore.isLoggedIn())

        val settings = UserSteps.openPhoneMenu(home, "Help and settings/Settings")
        AppRunner.click(settings.findViewById(R.id.deleteAccountButton)!!)
        assertTrue(UserSteps.withText(UserSteps.dialog(), "Delete account").isShown)
        AppRunner.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        assertEquals(listOf(200), server.received("DELETE", "users").map { it.status })
        assertFalse(AppSessionObserver.instance.sessionStore.isLoggedIn())
    }
}
