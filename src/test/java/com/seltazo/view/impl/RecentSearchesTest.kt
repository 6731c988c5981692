/*
 * Runs a Kingsmere search from the home form, goes back and checks that the first search tab lists
 * it as a single SearchCriteriaView row, then taps that row and compares the repeated POST
 * listings body with the first on suburbIds and listingType.
 */
package com.seltazo.view.impl

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seltazo.R
import com.seltazo.component.view.SearchCriteriaView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner

/** J23, recent searches: a search run from the form is listed on its tab, and a tap runs it again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecentSearchesTest {

    private val server = SearchSteps.server

    @Test
    fun aSearchRunIsListedOnItsTabAndATapRunsItAgain() {
        val home = SearchSteps.launch()
        SearchSteps.pickArea(home, "King", "Kingsmere")
        AppRunner.click(SearchSteps.searchButton(home), 3000)
        val first = server.received("POST", "listings").last().json().asJsonObject

        assertEquals(home, AppRunner.back())
        // getSearchFragment(0) is the first tab of the search screen, whose view holds the
        // recent-search rows.
        val tab = (home as PhoneSearchActivity).getSearchFragment(0).requireView()
        val recent = tab.findViewById<ViewGroup>(R.id.savedSearchesContainer)!!
        val row = recent.getChildAt(0) as SearchCriteriaView
        assertEquals(1, recent.childCount)
        val text = row.findViewById<TextView>(R.id.text)!!
        assertEquals("Kingsmere, Ashbury", text.text.toString())

        // With the log cleared, last() after the tap can only be the repeated search's request.
        server.clearReceived()
        // The tap lands on the text view's parent, and must open PhoneSearchResultsActivity.
        val results = AppRunner.click(text.parent as View, 3000)
        assertEquals(PhoneSearchResultsActivity::class.java, results.javaClass)
        val again = server.received("POST", "listings").last().json().asJsonObject
        assertEquals(first["suburbIds"], again["suburbIds"])
        assertEquals(first["listingType"], again["listingType"])
    }
}
