/*
 * Drives the bottom bar and the menu through AppRunner against a StandInApiServer and checks where
 * each entry leads, once on a phone and once on a sw600dp tablet. Each menu entry is paired with a
 * Check, a closure that runs only after the entry has been opened. checkEach opens the entry and
 * runs its Check. assertWords then scans the visible text for raw id or string names, and backTo
 * unwinds to the home screen so the next entry starts from the same place. The checks read shared
 * state after the fact: AppRunner.current, AppRunner.externalIntents, PreferenceStore and the
 * session store.
 */
package com.seltazo.component.navigationbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.AppSessionObserver
import app.preferences.AppPreferences
import app.config.RemoteConfigImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seltazo.PreferenceStore
import com.seltazo.R
import com.seltazo.core.models.authentication.UserCredentials
import com.seltazo.view.impl.AuthenticationActivity
import com.seltazo.view.impl.PhoneAlertsActivity
import com.seltazo.view.impl.PhoneMapActivity
import com.seltazo.view.impl.PhoneSearchActivity
import com.seltazo.view.impl.ProfileActivity
import com.seltazo.view.impl.SettingsActivity
import com.seltazo.view.impl.TabAlertsActivity
import com.seltazo.view.impl.TabAreaSearchActivity
import com.seltazo.view.impl.TabAuthenticationActivity
import com.seltazo.view.impl.TabExploreActivity
import com.seltazo.view.impl.TabProfileActivity
import com.seltazo.view.impl.TabValleTiaActivity
import com.seltazo.view.impl.WebViewActivity
import com.seltazo.view.impl.result.ContactUsFragment
import com.seltazo.view.impl.savedScreen.TabSavedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.server.AppRunner
import stubs.server.StandInApiServer
import java.io.File

/**
 * An assertion held back until the entry has run, so the entry lists can be built as fields before
 * any app is launched.
 */
private typealias Check = () -> Unit

/**
 * Compares exact classes, so a subclass of the expected screen fails.
 */
private fun opens(type: Class<out Activity>): Check = { assertEquals(type, AppRunner.current.javaClass) }
/**
 * Also reads the tab index that PhoneSearchActivity stored under this key, falling back to 0 when
 * nothing is stored.
 */
private fun searchTab(tab: Int, type: Class<out Activity>): Check = {
    opens(type)()
    assertEquals(tab, PreferenceStore.getPreference("PhoneSearchActivity.LAST_SEARCH_TAB_INDEX", 0, Int::class.java))
}
/**
 * Casts the current screen to FragmentActivity and looks for the fragment tagged "dialog", which
 * is the tag the contact form is shown under.
 */
private fun contactForm(): Check = {
    assertTrue((AppRunner.current as FragmentActivity).supportFragmentManager.findFragmentByTag("dialog") is ContactUsFragment)
}
/**
 * removeLast consumes the newest external intent, so a later check cannot match it again, and
 * throws if none was sent. A chooser is unwrapped to its EXTRA_INTENT. The url is a lambda so that
 * host and remote config are read at check time, after the app has started.
 */
private fun browses(url: () -> String): Check = {
    val sent = AppRunner.externalIntents.removeLast()
    val view = if (sent.action == Intent.ACTION_CHOOSER) sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else sent
    assertEquals(Intent.ACTION_VIEW, view.action)
    assertEquals(url(), view.dataString)
}
/**
 * Expects the web host plus the path, for example host + "/help", to be opened outside the app.
 */
private fun page(path: String) = browses { AppPreferences().getWebHost() + path }
/**
 * These pages stay inside the app: WebViewActivity must be on top with the full URL in its
 * "WebViewActivity.Url" extra.
 */
private fun webView(path: String): Check = {
    opens(WebViewActivity::class.java)()
    assertEquals(AppPreferences().getWebHost() + path, AppRunner.current.intent.getStringExtra("WebViewActivity.Url"))
}
/**
 * Read after "Sign out" has run, so it shows the effect of that entry.
 */
private val signedOut: Check = { assertFalse(AppSessionObserver.instance.sessionStore.isLoggedIn()) }

/**
 * Writes credentials straight into the session store with no request, so "Sign out" has a session
 * to end.
 */
private fun signIn() = AppSessionObserver.instance.sessionStore.setCredentials(
    UserCredentials(7, "Ada", "Lovelace", "Ada", null, "ada@example.test", "token", null, null))

/**
 * pointAt must come before launch so that the app's first requests go to this server; the screen
 * launched first must be the expected home class.
 */
private fun launchHome(server: StandInApiServer, type: Class<out Activity>): Activity {
    AppRunner.pointAt(server)
    return AppRunner.launch().also { assertEquals(type, it.javaClass) }
}

/** Opens each entry from the home screen (signed in before "Sign out"), checks it and goes back. */
private fun checkEach(entries: List<Pair<String, Check>>, home: Activity, open: (String) -> Unit) {
    // Entries run in list order, and each one starts from home because backTo ran after the
    // previous entry.
    for ((entry, check) in entries) {
        // Sign-in is needed here because an earlier entry may have left the user signed out.
        if (entry == "Sign out") signIn()
        open(entry)
        check()
        // Runs while the entry's screen or dialog is still on top, before backTo closes it.
        assertWords(entry)
        backTo(home)
    }
}

/** A name or a text as it reads, for comparing: its letters and digits in lower case. */
private fun spelled(name: CharSequence) = name.toString().lowercase().filter { it.isLetterOrDigit() }

/** The app's own strings (values/strings.xml), name to text. */
private val strings by lazy {
    // Captures the name attribute (word characters) and the text up to the first '<'. Other
    // attributes are skipped by [^>]*, and a string with inner markup keeps only its first run.
    // The path is resolved against the working directory.
    Regex("<string name=\"(\\w+)\"[^>]*>([^<]*)<").findAll(File("src/main/res/values/strings.xml").readText()).map { it.groupValues[1] to it.groupValues[2] }.toList()
}

/** The strings' names of two words or more ("errorTitle", "error_title"), spelled out. */
private val stringNames by lazy { strings.map { it.first }.filter { Regex("[a-z0-9][A-Z]|_").containsMatchIn(it) }.map(::spelled).toSet() }

/** Words that strings give under other names ("Edit search" is mapEditSearch's, "OK" positiveButton's). */
private val words by lazy { strings.filter { (name, text) -> spelled(name) != spelled(text) }.map { spelled(it.second) }.toSet() }

/**
 * Follows the ContextWrapper chain (a dialog's themed wrapper, for instance) down to its Activity;
 * returns null when the chain ends without one.
 */
private tailrec fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

/**
 * No shown text of the screen on top or of its dialogs reads as its own view's id or as a string's
 * name spelled out ("leftButtonId" as "Left button id"), or is a stray letter on a view with an id,
 * unless a string gives it as a word.
 */
private fun assertWords(where: String) {
    // The screen on top is captured once, so the dialogs below are matched against this same
    // instance.
    val screen = AppRunner.current
    // Keeps only dialogs that are still showing and belong to this screen; dialogs of screens that
    // have been closed stay in ShadowDialog's list and are skipped here.
    val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.activity() === screen }
    // Walks every view under the screen's decor view and each dialog's decor view; Buttons are
    // included, as they are TextViews.
    val names = (listOf(screen.window.decorView) + dialogs.map { it.window!!.decorView }).flatMap { it.descendants() }
        .filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.filter {
            // A view without an id gets an empty id, so the one-letter rule below can only flag
            // views that have an id.
            val id = if (it.id == View.NO_ID) "" else spelled(AppRunner.idName(it))
            // Example: the text "Left button id" on the view leftButtonId spells "leftbuttonid",
            // the same as its id, so it is flagged.
            val text = spelled(it.text)
            // Text that some string gives as its wording, such as "ok" from positiveButton, is
            // never flagged, even when it matches a name.
            text !in words && (text == id || text in stringNames || (text.length == 1 && text[0].isLetter() && id.isNotEmpty()))
        }
    // The failure lists each flagged view as its id name with its raw text, prefixed by the entry
    // being checked.
    assertTrue("$where shows names: " + names.map { "${AppRunner.idName(it)} \"${it.text}\"" }, names.isEmpty())
}

/** Back to the home screen: closes the screens and the dialog that an entry opened. */
private fun backTo(home: Activity) {
    // Compares by identity, so it stops only at the very home instance and not at another screen
    // of the same class.
    while (AppRunner.current !== home) AppRunner.back()
    ((home as FragmentActivity).supportFragmentManager.findFragmentByTag("dialog") as? ContactUsFragment)?.dismiss()
    // Lets the work queued by the closing screens run until things have been quiet for 300 ms
    // before the next entry opens.
    AppRunner.settle(quietMillis = 300)
}

/**
 * Finds the bottom-navigation library's item container; its children are the tabs in bar order,
 * and !! fails on a screen without that bar.
 */
private fun tabs(activity: Activity): List<View> =
    activity.findViewById<ViewGroup>(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)!!.let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }

/**
 * Depth-first in pre-order; the view itself is left out, and a view that is not a group yields an
 * empty list.
 */
private fun View.descendants(): List<View> =
    if (this is ViewGroup) (0 until childCount).flatMap { listOf(getChildAt(it)) + getChildAt(it).descendants() } else emptyList()

/** Taps a row of the menu sheet's list, as a finger on it does (a group that is open already stays open). */
private fun tapRow(list: ExpandableListView, title: String) {
    // Scans the flattened rows, which hold groups and the children of expanded groups only. A
    // child's title is found only after its group row has been tapped, which is why each path
    // segment is tapped in turn. Throws if no row has the title.
    val position = (0 until list.count).first { (list.getItemAtPosition(it) as MenuItem).title == title }
    // Converts the flat position to a packed group/child position so the group's expanded state
    // can be checked.
    val packed = list.getExpandableListPosition(position)
    // Tapping an expanded group would collapse it. The group can still be open from an earlier
    // entry, so such a tap is skipped.
    if ((list.getItemAtPosition(position) as MenuItem).hasSubMenu() && list.isGroupExpanded(ExpandableListView.getPackedPositionGroup(packed))) return
    // Builds a row view from the adapter and passes it to performItemClick, so the list's own
    // click listener handles the tap.
    list.performItemClick(list.adapter.getView(position, null, list), position, list.getItemIdAtPosition(position))
    // Waits for a group to expand or a screen to open before the next segment or check.
    AppRunner.settle(quietMillis = 500)
}

/**
 * Each bottom-bar tab and each menu entry, opened from the home screen, gives the screen, dialog or
 * intent that its handler sets out: on a phone (P24BottomNavigationBar and its menu sheet) and on a
 * sw600dp tablet (NavigationBarView and its "More" menu).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NavigationTest {

    /**
     * Entries are "group/child" paths. Sale (tab 0) comes after new developments (tab 2), so its
     * check sees an index that was written, not the default. Sign out is last, so that no other
     * entry runs with the user signed out by it.
     */
    private val phoneMenu = listOf<Pair<String, Check>>(
        "Home" to opens(PhoneSearchActivity::class.java),
        "Search/Property to rent" to searchTab(1, PhoneSearchActivity::class.java),
        "Search/New developments" to searchTab(2, PhoneSearchActivity::class.java),
        "Search/Property for sale" to searchTab(0, PhoneSearchActivity::class.java),
        "Saved properties" to opens(TabSavedActivity::class.java),
        "Saved searches" to opens(TabSavedActivity::class.java),
        "Alerts" to opens(PhoneAlertsActivity::class.java),
        "Notifications" to opens(PhoneAlertsActivity::class.java),
        "Profile" to opens(ProfileActivity::class.java),
        "Sign in" to opens(AuthenticationActivity::class.java),
        "Help and settings/Settings" to opens(SettingsActivity::class.java),
        "Help and settings/Contact us" to contactForm(),
        "Help and settings/Send feedback" to contactForm(),
        "Help and settings/Help" to page("/help"),
        "Help and settings/About us" to page("/about"),
        "Help and settings/Terms and conditions" to webView("/web-page"),
        "Help and settings/Privacy policy" to page("/policy"),
        "Property guides/Property prices" to page("/price"),
        "Property guides/Property trends" to browses { RemoteConfigImpl.getInstance().propertyTrendUrl },
        "Property guides/Find an agent" to page("/agent"),
        "Property guides/News" to page("/news"),
        "Property guides/Tips and advice" to page("/tips"),
        "Property guides/Our website" to page("/"),
        "Sign out" to signedOut,
    )

    /**
     * use closes the server when the block ends, failed or not.
     */
    @Test
    fun phoneBarAndMenu() = StandInApiServer().start(0).use { server ->
        val home = launchHome(server, PhoneSearchActivity::class.java)
        // The home screen's own text is checked before anything is tapped.
        assertWords("Home")
        // Each tab's label is the first non-empty TextView under it; the order fixes index 4 as
        // More, which the menu step taps.
        assertEquals(listOf("Search", "Map", "Saved", "Alerts", "More"), tabs(home).map { it.descendants().filterIsInstance<android.widget.TextView>().map { v -> v.text.toString() }.first { t -> t.isNotEmpty() } })

        // Search (tab 0) is left out because it is home; the other tabs map to their screens.
        for ((tab, screen) in listOf(1 to PhoneMapActivity::class.java, 2 to TabSavedActivity::class.java, 3 to PhoneAlertsActivity::class.java)) {
            // click returns whatever screen is on top once things have settled.
            assertEquals(screen, AppRunner.click(tabs(home)[tab], quietMillis = 500).javaClass)
            assertWords(screen.simpleName)
            // Alerts is not backed out of, so the next line starts from the Alerts screen.
            if (tab < 3) backTo(home)
        }
        // Search tapped on the Alerts screen's own bar must bring back the same home instance, not
        // a new one.
        assertEquals(home, AppRunner.click(tabs(AppRunner.current)[0], quietMillis = 500))

        // The menu sheet's behaviour; its state shows whether More opened it.
        val sheet = BottomSheetBehavior.from(home.findViewById<View>(R.id.navigationView)!!)
        // The expandable list inside the sheet that holds the menu rows.
        val list = home.findViewById<ExpandableListView>(R.id.navigationMenuList)!!
        // Each entry reopens the sheet from More, because the previous entry's screen or backTo
        // may have closed it.
        checkEach(phoneMenu, home) { entry ->
            AppRunner.click(tabs(home)[4], quietMillis = 300)
            // The entry is the failure message, so a sheet that stays hidden names the entry it
            // was opened for.
            assertNotEquals(entry, BottomSheetBehavior.STATE_HIDDEN, sheet.state)
            // "Help and settings/Help" taps the group, then its child.
            entry.split("/").forEach { tapRow(list, it) }
        }
    }
}

/** The same on a sw600dp tablet (its own class: the app keeps its navigation provider per process). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp")
class TabletNavigationTest {

    /**
     * Flat titles as they appear in the tablet's More popup. Sign out is last for the same reason
     * as on the phone, and "New developments" expects tab index 2 on the tablet search screen.
     */
    private val tabletMenu = listOf<Pair<String, Check>>(
        "Sign in" to opens(TabAuthenticationActivity::class.java),
        "Profile" to opens(TabProfileActivity::class.java),
        "Saved searches" to opens(TabSavedActivity::class.java),
        "New developments" to searchTab(2, TabAreaSearchActivity::class.java),
        "Calculators" to opens(TabValleTiaActivity::class.java),
        "Settings" to opens(SettingsActivity::class.java),
        "Contact us" to contactForm(),
        "Send feedback" to contactForm(),
        "About us" to page("/about"),
        "Terms and conditions" to webView("/web-page"),
        "Privacy policy" to page("/policy"),
        "Property prices" to page("/price"),
        "Find an agent" to page("/agent"),
        "News" to page("/news"),
        "Home loans" to page("/limit"),
        "Our website" to page("/"),
        "Rate the app" to browses { "market://details?id=com.seltazo" },
        "Sign out" to signedOut,
    )

    /**
     * The server is closed by use when the test ends.
     */
    @Test
    fun tabletBarAndMenu() = StandInApiServer().start(0).use { server ->
        val home = launchHome(server, TabAreaSearchActivity::class.java)
        // The tablet home screen is checked before any tab is tapped.
        assertWords("Home")
        // Looks labels up on the screen that is current now, because each tab opens a new screen
        // with its own bar.
        fun label(id: Int) = AppRunner.current.findViewById<View>(id)!!

        // The tabs are tapped in this order, each from the screen the previous tap opened; primary
        // on the Alerts screen keeps TabAlertsActivity.
        for ((id, screen) in listOf(
            R.id.navigation_bar_secondary_label to TabExploreActivity::class.java,
            R.id.navigation_bar_sixth_label to TabAlertsActivity::class.java,
            R.id.navigation_bar_primary_label to TabAlertsActivity::class.java,
            // The saved screen marks the Alerts tab as its own (its bar index 3), so the bar leaves it there for home.
            R.id.navigation_bar_quaternary_label to TabSavedActivity::class.java,
            R.id.navigation_bar_seventh_label to TabAreaSearchActivity::class.java)) {
            // Each tap must leave the listed screen on top.
            assertEquals(screen, AppRunner.click(label(id), quietMillis = 500).javaClass)
            // Each screen a tab opens gets the same text check as the home screen.
            assertWords(screen.simpleName)
        }
        // The search screen that the seventh label reopened becomes home for the menu entries, and
        // backTo returns to this instance.
        val start = AppRunner.current

        // The tertiary label is the More tab; it opens a PopupMenu.
        checkEach(tabletMenu, start) { entry ->
            AppRunner.click(label(R.id.navigation_bar_tertiary_label), quietMillis = 300)
            // The popup just shown by the tap above.
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            // Hidden items are skipped, so the match depends on state such as whether Sign in or
            // Sign out is the visible one.
            val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.isVisible && it.title == entry }
            // Calls the popup's click listener directly with the item, as a tap on it would.
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
            // Waits for the entry's screen, dialog or intent before its check runs.
            AppRunner.settle(quietMillis = 500)
        }
    }
}
