/*
 * Checks a search on the tablet home screen, which is the area search screen itself. The test
 * types into the token input, picks a suggestion and confirms that the listings search carries the
 * suburb id. It then changes bedrooms in the search dialog. The count request, the number on the
 * apply button and the refined search must all agree, and the home subtitle must show that same
 * number.
 */
package com.seltazo.view.impl

import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.seltazo.R
import com.seltazo.component.tokenAutoComplete.AutoCompletionView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppRunner

/**
 * J5–J7 on a sw600dp tablet: the home screen's area box searches the suburb picked from its
 * suggestions beside the map, and the search dialog's filters count and refine those results.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp")
class TabletSearchTest {

    /**
     * The shared lazy server from SearchSteps; SearchSteps.launch clears its record and the
     * database before each launch.
     */
    private val server = SearchSteps.server

    @Test
    fun aSuburbTypedOnTheHomeScreenIsSearchedAndTheDialogRefinesIt() {
        val home = SearchSteps.launch()
        assertEquals(TabAreaSearchActivity::class.java, home.javaClass)
        val input = home.findViewById<AutoCompletionView>(R.id.tokenInput)!!
        input.searchText = "King"
        AppRunner.settle(quietMillis = 1500)
        // The received filter uses the route template, and the asserted path shows the typed text
        // placed in it.
        assertEquals("/mobile/v21/suggested-areas/King/listings", server.received("POST", "suggested-areas/{text}/listings").last().path)
        // Picks the first suggestion whose title starts with the suburb name.
        input.popupWindow!!.performItemClick((0 until input.adapter!!.count).indexOfFirst { input.adapter!!.getItem(it)!!.title!!.startsWith("Kingsmere") })
        AppRunner.settle(quietMillis = 3000)

        val searched = server.received("POST", "listings").last().json().asJsonObject
        // The suggestion picked drives the search: its suburb id must be the only entry in
        // suburbIds.
        assertEquals(1001, searched["suburbIds"].asJsonArray.single().asInt)
        val subtitle = home.findViewById<TextView>(R.id.summarySubtitleText)!!
        assertEquals("9 listings", subtitle.text.toString())

        AppRunner.click(home.findViewById(R.id.search_button)!!)
        val dialog = ShadowDialog.getLatestDialog()!!
        // Selecting bedrooms should trigger a count request before anything is applied.
        dialog.findViewById<Spinner>(R.id.bedroomsSpinner)!!.setSelection(3)
        AppRunner.settle(quietMillis = 1500)
        val counted = server.received("POST", "listings/count").last().json().asJsonObject
        assertEquals(1001, counted["suburbIds"].asJsonArray.single().asInt)
        assertEquals(3, counted["bedrooms"].asInt)
        val apply = dialog.findViewById<Button>(R.id.progressButtonId)!!
        // The first run of digits in the button's label is taken as the promised count; a label
        // containing 5 yields "5".
        val count = Regex("\\d+").find(apply.text)!!.value
        AppRunner.click(apply, 3000)

        val refined = server.received("POST", "listings").last().json().asJsonObject
        assertEquals(3, refined["bedrooms"].asInt)
        assertEquals(1001, refined["suburbIds"].asJsonArray.single().asInt)
        // The subtitle must match the count the dialog showed, tying the count request to the
        // refined search.
        assertEquals("$count listings", subtitle.text.toString())
    }
}
