package com.seltazo.view.impl

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.core.AppSessionObserver
import com.seltazo.R
import com.seltazo.core.models.authentication.UserCredentials
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/** J31: Settings' sign-out, confirmed, signs the user out (it cleared the saved searches instead). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsSignOutTest {

    @Test
    fun signOutSignsTheUserOut() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        val home = AppRunner.launch()
        val session = AppSessionObserver.instance.sessionStore
        // Set before Settings opens, so that screen is built with a signed-in session.
        session.setCredentials(UserCredentials(7, "Ada", "Lovelace", "Ada", null, "ada@example.test", "token", null, null))
        val settings = UserSteps.openPhoneMenu(home, "Help and settings/Settings")
        assertTrue(settings.findViewById<View>(R.id.headerRow)!!.isShown)

        AppRunner.click(settings.findViewById(R.id.logoutButton)!!)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(UserSteps.withText(UserSteps.dialog(), "Do you want to sign out?").isShown)
        // The click goes straight to the button, so the settle below lets queued work run before
        // the session is checked.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.settle(quietMillis = 500)

        assertFalse(session.isLoggedIn())
    }
}
