package com.seltazo.view.impl.savedScreen

import android.app.AlertDialog
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.seltazo.R
import com.seltazo.view.impl.PhoneSearchResultsActivity
import com.seltazo.view.impl.SearchSteps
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

/** From the home form to the results of a search of one area; returns the results screen. */
fun searchArea(typed: String, name: String): Activity {
    val home = AppRunner.launch()
    SearchSteps.pickArea(home, typed, name)
    return AppRunner.click(SearchSteps.searchButton(home), 3000).also {
        assertEquals(PhoneSearchResultsActivity::class.java, it.javaClass)
    }
}

/** Taps the results' save button and names the search in the dialog it opens; returns the dialog. */
fun saveSearch(results: Activity, title: String): AlertDialog {
    AppRunner.click(results.findViewById(R.id.bd)!!)
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    dialog.findViewById<EditText>(R.id.editText)!!.setText(title)
    AppRunner.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
    return dialog
}

/** The Saved screen's Searches tab; returns the cards of the saved searches by their titles. */
fun savedSearchCards(saved: Activity): Map<String, View> {
    saved.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
    AppRunner.settle(quietMillis = 1000)
    return laidOut(saved).findViewById<View>(R.id.secondaryListView)!!.descendants()
        .filter { it.id == R.id.description && it.isShown }
        .associateBy { (it as TextView).text.toString() }
        .mapValues { it.value.parent as View }
}

/**
 * J22 signed out: the results' save button asks for a title (an empty one shows its message and
 * saves nothing), the Saved screen's Searches tab lists the saved search, and deleting it takes it
 * off the list.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SavedSearchesTest {

    @Test
    fun aSearchSavedWithATitleIsListedAndDeleted() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        val results = searchArea("Kings", "Kingsmere")

        val blank = saveSearch(results, "")
        assertTrue(blank.isShowing)
        assertEquals("Please enter a name for this search", blank.findViewById<TextInputLayout>(R.id.inputLayout)!!.error.toString())
        blank.findViewById<EditText>(R.id.editText)!!.setText("Kingsmere homes")
        AppRunner.click(blank.getButton(AlertDialog.BUTTON_POSITIVE))
        assertFalse(blank.isShowing)
        assertEquals(View.GONE, results.findViewById<View>(R.id.bd)!!.visibility)

        val saved = openSaved()
        val card = savedSearchCards(saved).getValue("Kingsmere homes")
        AppRunner.click(card.findViewById(R.id.title)!!)
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!)
        assertFalse(savedSearchCards(saved).containsKey("Kingsmere homes"))
        assertTrue(server.received("POST", "users/user-alerts").isEmpty())
    }
}
