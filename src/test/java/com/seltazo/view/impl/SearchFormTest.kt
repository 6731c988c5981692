package com.seltazo.view.impl

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.AppRunner

/**
 * J5, the home search form: the hero image, an area, a filter and prices (listed and typed) chosen, the live
 * count on the Search button, and Search opening the results of the form's criteria.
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
        assertEquals("Search 4 properties", SearchSteps.searchButton(home).text.toString())
        assertEquals("R 500 000", pickPrice(home, R.id.price_range_first, 2).text.toString())
        assertEquals("R 3 000 000", pickPrice(home, R.id.price_range_second, 7).text.toString())
        assertEquals("R 750 000", pickPrice(home, R.id.price_range_first, typed = "750000").text.toString())
        val counted = server.received("POST", "listings/count").last().json().asJsonObject
        assertEquals(1001, counted["suburbIds"].asJsonArray[0].asInt)
        assertEquals("Sale", counted["listingType"].asString)
        assertEquals(3, counted["bedrooms"].asInt)
        assertEquals(750000.0, counted["priceFrom"].asDouble, 0.0)
        assertEquals(3000000.0, counted["priceTo"].asDouble, 0.0)
        val count = Regex("\\d+").find(SearchSteps.searchButton(home).text)!!.value.toInt()
        assertTrue(count in 1..3)

        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)
        assertEquals(PhoneSearchResultsActivity::class.java, results.javaClass)
        val searched = server.received("POST", "listings").last().json().asJsonObject
        assertEquals(counted["suburbIds"], searched["suburbIds"])
        assertEquals(counted["bedrooms"], searched["bedrooms"])
        assertEquals(counted["priceFrom"], searched["priceFrom"])
        assertEquals(counted["priceTo"], searched["priceTo"])
        assertEquals("$count listings", results.findViewById<TextView>(R.id.summarySubtitleText)!!.text.toString())
        // The listings' tiles and the pager tile after them.
        assertEquals(count + 1, results.findViewById<RecyclerView>(R.id.summaryPhotoList)!!.adapter!!.itemCount)
    }

    /**
     * Taps a price field of the form and picks the entry at [index] of its popup's list, or taps the popup's header,
     * types [typed] and OK; returns the price the field shows.
     */
    private fun pickPrice(home: Activity, field: Int, index: Int = 0, typed: String? = null): TextView {
        pick(home.findViewById(field)!!, index, typed)
        return home.findViewById<View>(field)!!.findViewById(android.R.id.hint)!!
    }

    /**
     * Taps [field] and picks the entry at [index] of its popup's [list], or taps the popup's header, types [typed]
     * and OK.
     */
    private fun pick(field: View, index: Int, typed: String? = null, list: Int = R.id.priceList) {
        AppRunner.click(field)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val items = popup.findViewById<ListView>(list)!!
        if (typed == null) items.performItemClick(items.adapter.getView(index, null, items), index, 0)
        else {
            AppRunner.click(popup.findViewById(R.id.priceHeader)!!)
            val custom = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            custom.findViewById<EditText>(R.id.customValueInput)!!.setText(typed)
            AppRunner.click(custom.findViewById(R.id.customValueOkButton)!!)
        }
        AppRunner.settle(quietMillis = 1500)
    }

    /** The results' filter dialog holds the form: a filter ticked and a size picked there refine the results. */
    @Test
    fun theFilterDialogRefinesTheResults() {
        val home = SearchSteps.launch()
        SearchSteps.pickArea(home, "Ashb", "Ashbury,")
        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)
        AppRunner.click(results.findViewById<Button>(R.id.summaryActionButton)!!)
        val dialog = ShadowDialog.getLatestDialog()!!

        AppRunner.click(dialog.findViewById<CheckBox>(R.id.poolCheck)!!)
        pick(dialog.findViewById(R.id.minFilter)!!, 2, list = R.id.sizeDropdownList)
        // A typed maximum below that minimum is refused with its message; one above it is taken, and can be raised.
        val maxSize = dialog.findViewById<View>(R.id.maxFilter)!!
        AppRunner.click(maxSize)
        AppRunner.click(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.sizeDropdownHeader)!!)
        val custom = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        custom.findViewById<EditText>(R.id.customValueInput)!!.setText("50")
        assertEquals(dialog.context.getString(R.string.size_range_error), custom.findViewById<TextView>(R.id.customValueError)!!.text.toString())
        custom.findViewById<EditText>(R.id.customValueInput)!!.setText("500")
        AppRunner.click(custom.findViewById(R.id.customValueOkButton)!!)
        AppRunner.click(maxSize)
        custom.findViewById<EditText>(R.id.customValueInput)!!.setText("800")
        AppRunner.click(custom.findViewById(R.id.customValueOkButton)!!)
        val apply = dialog.findViewById<Button>(R.id.progressButtonId)!!
        assertEquals(true, server.received("POST", "listings/count").last().json().asJsonObject["hasPool"].asBoolean)
        val count = Regex("\\d+").find(apply.text)!!.value
        AppRunner.click(apply, 3000)
        val refined = server.received("POST", "listings").last().json().asJsonObject
        assertEquals(true, refined["hasPool"].asBoolean)
        assertEquals(100, refined["floorSizeFrom"].asInt)
        assertEquals(800, refined["floorSizeTo"].asInt)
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
