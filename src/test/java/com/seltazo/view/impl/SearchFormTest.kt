package com.seltazo.view.impl

import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPreferences
import com.seltazo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.AppRunner

/**
 * J5, the home search form: the hero image, an area and a filter chosen, the live count on the
 * Search button, and Search opening the results of the form's criteria.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchFormTest {

    private val server = SearchSteps.server

    @Test
    fun theFormCountsItsCriteriaAndSearchOpensTheirResults() {
        val home = SearchSteps.launch()
        assertEquals(1, server.received("GET", "home-page-hero-image").size)
        assertTrue(AppPreferences().heroImage.startsWith(server.url() + "images/"))

        SearchSteps.pickArea(home, "King", "Kingsmere")
        assertEquals("Kingsmere, Ashbury", SearchSteps.areaField(home).text.toString())
        assertEquals("Search 9 properties", SearchSteps.searchButton(home).text.toString())

        home.findViewById<Spinner>(R.id.bedroomsSpinner)!!.setSelection(3)
        AppRunner.settle(quietMillis = 1500)
        val counted = server.received("POST", "listings/count").last().json().asJsonObject
        assertEquals(1001, counted["suburbIds"].asJsonArray[0].asInt)
        assertEquals("Sale", counted["listingType"].asString)
        assertEquals(3, counted["bedrooms"].asInt)
        val count = Regex("\\d+").find(SearchSteps.searchButton(home).text)!!.value.toInt()
        assertTrue(count in 1..8)

        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)
        assertEquals(PhoneSearchResultsActivity::class.java, results.javaClass)
        val searched = server.received("POST", "listings").last().json().asJsonObject
        assertEquals(counted["suburbIds"], searched["suburbIds"])
        assertEquals(counted["bedrooms"], searched["bedrooms"])
        assertEquals("$count listings", results.findViewById<TextView>(R.id.summarySubtitleText)!!.text.toString())
        // The listings' tiles and the pager tile after them.
        assertEquals(count + 1, results.findViewById<RecyclerView>(R.id.summaryPhotoList)!!.adapter!!.itemCount)
    }

    /** The results' filter dialog holds the form: a filter ticked there counts and refines the results. */
    @Test
    fun theFilterDialogRefinesTheResults() {
        val home = SearchSteps.launch()
        SearchSteps.pickArea(home, "Ashb", "Ashbury,")
        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)
        AppRunner.click(results.findViewById<Button>(R.id.summaryActionButton)!!)
        val dialog = ShadowDialog.getLatestDialog()!!

        AppRunner.click(dialog.findViewById<CheckBox>(R.id.poolCheck)!!)
        val apply = dialog.findViewById<Button>(R.id.progressButtonId)!!
        assertEquals(true, server.received("POST", "listings/count").last().json().asJsonObject["hasPool"].asBoolean)
        val count = Regex("\\d+").find(apply.text)!!.value
        AppRunner.click(apply, 3000)
        val refined = server.received("POST", "listings").last().json().asJsonObject
        assertEquals(true, refined["hasPool"].asBoolean)
        assertEquals(101, refined["cityIds"].asJsonArray.single().asInt)
        assertEquals("$count listings", results.findViewById<TextView>(R.id.summarySubtitleText)!!.text.toString())
    }

    /** Search with no area says where to choose one and sends no search. */
    @Test
    fun searchWithoutAnAreaAsksForOne() {
        val home = SearchSteps.launch()
        assertEquals("Search", SearchSteps.searchButton(home).text.toString())

        assertEquals(PhoneSearchActivity::class.java, AppRunner.click(SearchSteps.searchButton(home)).javaClass)
        assertEquals("Choose an area to search in", ShadowToast.getTextOfLatestToast())
        assertTrue(server.received("POST", "listings").isEmpty())
        assertTrue(server.received("POST", "listings/count").isEmpty())
    }
}
