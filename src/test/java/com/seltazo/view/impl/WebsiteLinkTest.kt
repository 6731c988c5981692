/*
 * Checks that a website link reaches the app and opens the matching screen. It first asks the
 * package manager which activity takes a view intent for the link, then launches the app with such
 * intents and reads the server's received requests to see what the app asked for. The server is
 * shared through SearchSteps, so its log is cleared before each link, so that last() belongs to
 * that link.
 */
package com.seltazo.view.impl

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.seltazo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner

/**
 * J35, links to the website opened in the app: the manifest takes them, UrlRouter asks the server
 * what the page shows (route information) and opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebsiteLinkTest {

    private val server = SearchSteps.server

    /**
     * Starts the app with a view intent whose data is the link, as the system does when the link
     * is tapped.
     */
    private fun open(url: String) = AppRunner.launch {
        it.action = Intent.ACTION_VIEW
        it.data = Uri.parse(url)
    }

    @Test
    fun aSearchLinkAndAListingLinkOpenTheirScreens() {
        val searchLink = "https://www.example.invalid/for-sale/northern-vale/ashbury/kingsmere/"
        SearchSteps.launch()
        val site = Intent(Intent.ACTION_VIEW, Uri.parse(searchLink))
        val app = RuntimeEnvironment.getApplication()
        // The launcher-start activity must be the one that resolves the link; any other match
        // fails here, and no match fails on the null check.
        assertEquals(LauncherActivityStart::class.java.name, app.packageManager.resolveActivity(site, 0)!!.activityInfo.name)

        server.clearReceived()
        val results = open(searchLink)
        assertEquals(PhoneSearchResultsActivity::class.java, results.javaClass)
        val asked = server.received("POST", "route-information").last().json().asJsonObject
        // The app sends the link without its trailing slash, so ".../kingsmere/" is asked as
        // ".../kingsmere".
        assertEquals(searchLink.removeSuffix("/"), asked["url"].asString)
        val searched = server.received("POST", "listings").last().json().asJsonObject
        // The search that follows the route answer names exactly one suburb id, and single() fails
        // if it names more.
        assertEquals(1001, searched["suburbIds"].asJsonArray.single().asInt)
        assertEquals("Sale", searched["listingType"].asString)
        assertEquals("Kingsmere", results.findViewById<TextView>(R.id.mainTitleText)!!.text.toString())

        server.clearReceived()
        val listing = open("https://www.homes.example/listing/110100001")
        assertEquals(PhoneListingActivity::class.java, listing.javaClass)
        // A listing link skips the route question and fetches the listing whose number ends the
        // link.
        assertEquals("/mobile/v21/listings/110100001", server.received("GET", "listings/{n}").last().path)
    }
}
