package com.seltazo.view.impl

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.seltazo.R
import com.seltazo.core.database.P24Database
import com.seltazo.component.tokenAutoComplete.AutoCompletionView
import org.junit.Assert.assertEquals
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/** What the user does on the search screens, step by step, as the search tests share it. */
object SearchSteps {

    /**
     * One server for the test class (each class runs in its own JVM): the app's services keep the
     * host they were built with.
     */
    val server by lazy { StandInApiServer().start(0) }

    /**
     * Starts the app against the server, which forgets what it received before. The database
     * outlives a test in this JVM, and the home form restores the last search from it: emptied.
     */
    fun launch(): Activity {
        server.clearReceived()
        runCatching { P24Database.getInstance().clearAllTables() }
        AppRunner.pointAt(server)
        return AppRunner.launch()
    }

    /** Selects a tab of the home form (0 buy, 1 rent, 2 developments). */
    fun tab(home: Activity, index: Int) {
        AppRunner.click(home.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(index)!!.view)
    }

    /** The home form's area field of the shown tab. */
    fun areaField(home: Activity): TextView =
        (home as PhoneSearchActivity).getSearchFragment(tabIndex(home)).requireView().findViewById(R.id.searchAreasText)!!

    private fun tabIndex(home: Activity) = home.findViewById<TabLayout>(R.id.tabLayout)!!.selectedTabPosition

    /**
     * Opens area search from the form's area field, types the text, picks the suggestion with the
     * given name and confirms; returns the suggestions' names that were offered.
     */
    fun pickArea(home: Activity, typed: String, name: String): List<String> {
        val areaSearch = AppRunner.click(areaField(home))
        assertEquals(PhoneAreaSearchActivity::class.java, areaSearch.javaClass)
        return pickIn(areaSearch, typed, name, R.id.btnYoutube)
    }

    /** On an area search screen: types the text, picks the named suggestion and presses [done]. */
    fun pickIn(areaSearch: Activity, typed: String, name: String, done: Int): List<String> {
        val input = areaSearch.findViewById<AutoCompletionView>(R.id.tokenInput)!!
        input.searchText = typed
        AppRunner.settle(quietMillis = 1500)
        val adapter = input.adapter!!
        val offered = (0 until adapter.count).map { adapter.getItem(it)!!.title.orEmpty() }
        input.popupWindow!!.performItemClick(offered.indexOfFirst { it.startsWith(name) })
        AppRunner.settle(quietMillis = 1500)
        AppRunner.click(areaSearch.findViewById<Button>(done)!!)
        return offered
    }

    /** The Search button of the home form. */
    fun searchButton(home: Activity): Button = home.findViewById(R.id.searchButton)!!
}
