package com.seltazo.view.impl

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import com.seltazo.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.server.AppRunner

/** What a user does on the screens of the settings, contact, calculator and prompt tests. */
object UserSteps {

    /**
     * Opens a menu entry ("Help and settings/Settings") from a phone screen: the bottom bar's More
     * tab, then each row of the menu sheet.
     */
    fun openPhoneMenu(screen: Activity, entry: String): Activity {
        val bar = screen.findViewById<ViewGroup>(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)!!
        AppRunner.click(bar.getChildAt(bar.childCount - 1), quietMillis = 300)
        val list = screen.findViewById<ExpandableListView>(R.id.navigationMenuList)!!
        for (title in entry.split("/")) {
            val position = (0 until list.count).first { (list.getItemAtPosition(it) as MenuItem).title == title }
            list.performItemClick(list.adapter.getView(position, null, list), position, list.getItemIdAtPosition(position))
            AppRunner.settle(quietMillis = 500)
        }
        return AppRunner.current
    }

    /** Opens an entry of the tablet bar's More menu. */
    fun openTabletMenu(screen: Activity, entry: String): Activity {
        AppRunner.click(screen.findViewById(R.id.navigation_bar_tertiary_label)!!, quietMillis = 300)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.isVisible && it.title == entry }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        return AppRunner.settle(quietMillis = 1000)
    }

    /**
     * The app loads counted before this start, as a device keeps them in the app's preferences (after
     * AppRunner.pointAt, before the launch).
     */
    fun loadsCountedBefore(loads: Int) {
        val packageName = R::class.java.`package`!!.name
        val prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("$packageName-dataDir")
            .resolve("shared_prefs/${packageName}_preferences.xml").toFile()
        prefs.writeText(prefs.readText().replace("</map>", "    <int name=\"AppFeedBack.loads\" value=\"$loads\" />\n</map>"))
    }

    /** Types into a field (an EditText, or the one inside an input view) as the user does: focus, then text. */
    fun type(field: View, text: String) {
        val edit = field as? EditText ?: field.descendants().filterIsInstance<EditText>().first()
        edit.requestFocus()
        edit.setText(text)
    }

    /** The shown view under root whose text is text. */
    fun withText(root: View, text: String): View =
        (listOf(root) + root.descendants()).first { it is TextView && it.text.toString() == text && it.isShown }

    /** The window of the dialog on top. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun View.descendants(): List<View> =
        if (this is ViewGroup) (0 until childCount).flatMap { listOf(getChildAt(it)) + getChildAt(it).descendants() } else emptyList()
}
