package com.seltazo.view.impl

import android.app.Activity
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import app.preferences.AppPreferences
import com.seltazo.R
import com.seltazo.view.impl.savedScreen.openSaved
import com.seltazo.view.impl.savedScreen.saveSearch
import com.seltazo.view.impl.savedScreen.savedSearchCards
import com.seltazo.view.impl.savedScreen.searchArea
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
 * J31: Settings from the menu. The alert notifications switch, turned on and off again, is saved off;
 * clearing the search history empties the home form's recent searches and keeps the saved searches;
 * the theme chosen is saved under the name the app reads it by and applied; the version shows. The
 * info prompt's forgot-password screen, once the reset is asked, returns to Settings with the prompt
 * closed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsTest {

    private fun recentSearches(home: Activity): ViewGroup =
        (home as PhoneSearchActivity).getSearchFragment(0).requireView().findViewById(R.id.savedSearchesContainer)!!

    @Test
    fun notificationsOffAndDarkThemeAreSaved() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        saveSearch(searchArea("King", "Kingsmere"), "Kingsmere homes")
        val home = AppRunner.back()
        assertEquals(1, recentSearches(home).childCount)
        val settings = UserSteps.openPhoneMenu(home, "Help and settings/Settings") as SettingsActivity
        assertEquals("Version 1.0.0.1", settings.findViewById<TextView>(R.id.footer)!!.text.toString())

        val notifications = settings.findViewById<SwitchCompat>(R.id.notificationsSwitch)!!
        AppRunner.click(notifications)
        assertTrue(AppPreferences().isAlertNotificationsEnabled)
        AppRunner.click(notifications)
        assertFalse(notifications.isChecked)
        assertFalse(AppPreferences().isAlertNotificationsEnabled)

        AppRunner.click(settings.findViewById(R.id.exportButton)!!)
        val clear = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Clear search history", clear.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        AppRunner.click(clear.getButton(DialogInterface.BUTTON_POSITIVE))

        AppRunner.click(settings.findViewById(R.id.themeButton)!!)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.listView.performItemClick(picker.listView.getChildAt(2), 2, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.settle(quietMillis = 300)
        assertEquals("Dark", settings.findViewById<TextView>(R.id.themeLabel)!!.text.toString())
        assertEquals(R.string.themeDark, AppPreferences().getDarkMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(0, recentSearches(AppRunner.back()).childCount)
        assertTrue(savedSearchCards(openSaved()).containsKey("Kingsmere homes"))

        // Settings' info prompt opens the forgot-password screen; once the reset is asked, Settings is
        // back with the prompt closed.
        server.accounts().addUser("kim@example.com", "oldpass1", "Kim Rose")
        val again = UserSteps.openPhoneMenu(AppRunner.launch(), "Help and settings/Settings") as SettingsActivity
        AppRunner.click(again.findViewById(R.id.infoButton)!!)
        val prompt = again.supportFragmentManager.findFragmentByTag("dialog") as LoginPromptFragment
        AppRunner.click(prompt.requireView().findViewById(R.id.toolbarButton)!!)
        AccountSteps.type(R.id.input, "kim@example.com")
        AccountSteps.tap(R.id.button1)
        assertEquals("kim@example.com", server.received("PUT", "users/reset-password").last().json().asJsonObject["username"].asString)
        assertEquals(again, AccountSteps.tapDialog())
        assertTrue(again.supportFragmentManager.findFragmentByTag("dialog") == null)
    }
}
