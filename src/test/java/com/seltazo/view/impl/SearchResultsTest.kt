package com.seltazo.view.impl

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SearchResultsAdapter3
import com.seltazo.R
import com.seltazo.core.adapters.viewHolders.PagerTileView
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import com.seltazo.core.models.searchResults.ShowcasedDevelopmentSearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner

/**
 * J7, the results of a search: the first page with its premium and showcased development tiles,
 * the next page from the pager tile at the end of the list, another order from the sort options,
 * and the message of a search that finds nothing.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchResultsTest {

    private val server = SearchSteps.server

    private fun items(results: Activity) =
        (results.findViewById<RecyclerView>(R.id.summaryPhotoList)!!.adapter as SearchResultsAdapter3).getItems()

    private fun price(listing: ListingSearchResult) = listing.price!!.filter { it.isDigit() }.toLong()

    @Test
    fun theResultsPageOnAndChangeTheirOrder() {
        val home = SearchSteps.launch()
        SearchSteps.pickArea(home, "Ashb", "Ashbury,")
        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)

        val first = server.received("POST", "listings").last()
        assertEquals("startIndex=0&pageSize=20", first.query)
        assertEquals("22 listings", results.findViewById<TextView>(R.id.summarySubtitleText)!!.text.toString())
        val page1 = items(results)
        assertTrue(page1.first() is PremiumListingSearchResult)
        assertEquals(19, page1.count { it is ListingSearchResult && it !is PremiumListingSearchResult })
        assertTrue(page1.last() is ShowcasedDevelopmentSearchResult)
        // A tile reads "4 Bedroom House in Kingsmere" on one line: the description, then its suburb beside it.
        val list = results.findViewById<RecyclerView>(R.id.summaryPhotoList)!!
        val description = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tileDetailsDescriptionText) }.first { it.isShown }
        val suburb = (description.parent as View).findViewById<TextView>(R.id.tileDetailsSuburbText)!!
        val line = description.text.toString() + suburb.text
        assertTrue(line, Regex(".+ in \\w.*").matches(line))
        val (at, next) = listOf(description, suburb).map { IntArray(2).also(it::getLocationOnScreen) }
        assertEquals(at[1], next[1])
        assertTrue(next[0] >= at[0] + description.width && description.width > 0)

        // The user scrolls to the end of the list, where the pager tile loads the next page.
        list.scrollBy(0, 1_000_000)
        AppRunner.settle(quietMillis = 500)
        val pager = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<PagerTileView>().single()
        AppRunner.click(pager.nextButton, 3000)
        assertEquals("startIndex=20&pageSize=20", server.received("POST", "listings").last().query)
        assertEquals(2, items(results).size)

        // Lowest price first, from the sort options.
        AppRunner.click(results.findViewById(R.id.optionsConfirmButton)!!)
        val options = shadowOf(results.application).latestPopupWindow.contentView
        AppRunner.click(options.findViewById(R.id.optionsFooter)!!)
        AppRunner.click(options.findViewById(R.id.radio_fifth)!!, 3000)
        val sorted = server.received("POST", "listings").last()
        assertEquals("startIndex=0&pageSize=20", sorted.query)
        assertEquals("PriceAscending", sorted.json().asJsonObject["order"].asString)
        val prices = items(results).filterIsInstance<ListingSearchResult>().filter { it !is PremiumListingSearchResult }.map { price(it) }
        assertEquals(prices.sorted(), prices)

        // Newest first, from a tap on its row rather than on its radio.
        AppRunner.click(results.findViewById(R.id.optionsConfirmButton)!!)
        val again = shadowOf(results.application).latestPopupWindow.contentView
        AppRunner.click(again.findViewById(R.id.optionsFooter)!!)
        AppRunner.click(again.findViewById(R.id.layout_first)!!, 3000)
        assertEquals("AgeAscending", server.received("POST", "listings").last().json().asJsonObject["order"].asString)
    }

    /** The developments tab lists the developments of its areas. */
    @Test
    fun theDevelopmentsTabListsDevelopments() {
        val home = SearchSteps.launch()
        SearchSteps.tab(home, 2)
        SearchSteps.pickArea(home, "Port", "Port Sable")
        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)

        val asked = server.received("POST", "developments").last()
        assertEquals(201, asked.json().asJsonObject["cityIds"].asJsonArray.single().asInt)
        assertEquals("1 development", results.findViewById<TextView>(R.id.summarySubtitleText)!!.text.toString())
        assertEquals("Harbour View Residences", (items(results).single() as DevelopmentSearchResult).developmentName)
    }

    /** A search that finds nothing says so. */
    @Test
    fun aSearchThatFindsNothingShowsItsMessage() {
        val home = SearchSteps.launch()
        SearchSteps.tab(home, 1)
        SearchSteps.pickArea(home, "Palm", "Palm Ridge")
        assertEquals("Search 0 properties", SearchSteps.searchButton(home).text.toString())

        val results = AppRunner.click(SearchSteps.searchButton(home), 3000)
        assertEquals("Rental", server.received("POST", "listings").last().json().asJsonObject["listingType"].asString)
        assertEquals("No properties found", results.findViewById<TextView>(R.id.two_text_text_1)!!.text.toString())
        assertTrue(items(results).isEmpty())
    }
}
