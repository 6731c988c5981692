package com.seltazo.view.impl

import android.app.Activity
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.credentials.SessionManager2
import app.preferences.AppPreferences
import com.google.android.material.textfield.TextInputLayout
import com.seltazo.R
import com.seltazo.component.view.InputTextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/** What a user does on the account screens, for the account job tests. */
object AccountSteps {

    fun <T : View> view(id: Int): T = checkNotNull(AppRunner.current.findViewById<T>(id)) { "no view ${AppRunner.current.resources.getResourceEntryName(id)} on ${AppRunner.current.javaClass.simpleName}" }

    fun type(id: Int, text: String) {
        view<InputTextView>(id).text = text
    }

    fun tap(id: Int): Activity = AppRunner.click(view(id))

    /** The message a field shows under it, or null. */
    fun fieldError(id: Int): CharSequence? = view<InputTextView>(id).findViewById<TextInputLayout>(R.id.fieldInputLayout)!!.error

    fun text(id: Int): String = view<TextView>(id).text.toString()

    /** The message of the dialog on top, if one is showing. */
    fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Taps the button of the alert dialog on top. */
    fun tapDialog(which: Int = DialogInterface.BUTTON_POSITIVE): Activity =
        AppRunner.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(which))

    /**
     * Starts the app against the server; returns the home screen. The signed-in user that an earlier
     * test of the same JVM left in SessionManager2's process-wide cache is dropped first, as a new
     * process starts without it (constructing one clears that cache).
     */
    fun launch(server: StandInApiServer): Activity {
        SessionManager2(AppPreferences())
        AppRunner.pointAt(server)
        return AppRunner.launch()
    }

    private fun menuList(): ExpandableListView = view(R.id.navigationMenuList)

    private fun bar(): ViewGroup = view(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)

    /** Opens the phone's menu sheet from the bottom bar's More tab. */
    private fun openMenu() {
        AppRunner.click(bar().getChildAt(bar().childCount - 1), quietMillis = 300)
    }

    /** The titles of the menu sheet's entries. */
    fun menuEntries(): List<String> {
        openMenu()
        val list = menuList()
        val titles = (0 until list.count).map { (list.getItemAtPosition(it) as MenuItem).title.toString() }
        openMenu() // the More tab closes the sheet again
        return titles
    }

    /** Opens the menu sheet (phone) or the More menu (tablet) and taps the entry. */
    fun menu(title: String): Activity {
        if (AppRunner.current.findViewById<View>(R.id.navigation_bar_tertiary_label) != null) {
            AppRunner.click(view(R.id.navigation_bar_tertiary_label), quietMillis = 300)
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.isVisible && it.title == title }
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
            return AppRunner.settle(quietMillis = 1500)
        }
        openMenu()
        val list = menuList()
        val position = (0 until list.count).first { (list.getItemAtPosition(it) as MenuItem).title == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.getItemIdAtPosition(position))
        return AppRunner.settle(quietMillis = 1500)
    }

    /** Signs in from the menu's Sign in entry and answers the notification prompt; returns the screen below. */
    fun signIn(email: String, password: String): Activity {
        menu("Sign in")
        type(R.id.first_input, email)
        type(R.id.profile_second_input, password)
        tap(R.id.submit_button)
        return notNow()
    }

    /** Answers "Not now" to the notification prompt that follows a sign-in (other dialogs may show over it). */
    fun notNow(): Activity {
        val message = AppRunner.current.getString(R.string.notification_permission_message)
        val prompt = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == message }
        return AppRunner.click((prompt as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL))
    }
}
