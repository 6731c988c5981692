/*
 * Runs the tablet's explore journey. It places the device, opens explore from the navigation bar
 * and zooms in. It then taps first a cluster and then a single pin, and each tap is checked
 * against the server's details request and the text it puts on screen. The server is fresh for
 * this test, so each received log holds only this test's calls.
 */
package com.seltazo.view.impl.map

import android.widget.TextView
import com.seltazo.R
import com.seltazo.core.models.map.ListingMapPinCluster
import com.seltazo.core.models.map.ListingMapPinDetail
import com.seltazo.view.impl.TabExploreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J8 on a tablet: the explore screen opens from the navigation bar with the map's pins around the
 * user; a pin's info window shows its listing, whose card opens the listing beside the map, and a
 * pin of several listings lists them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp-w960dp-h600dp")
class TabExploreTest {

    @Test
    fun exploreOpensWithPinsAndTheirInfoWindows() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        // Set before launch, so explore can read a last known position when it opens.
        MapSteps.deviceAt(-25.74, 28.21)
        val home = AppRunner.launch()
        // The navigation bar's secondary label opens explore.
        val explore = AppRunner.click(home.findViewById(R.id.navigation_bar_secondary_label)!!)
        assertEquals(TabExploreActivity::class.java, explore.javaClass)
        assertTrue(server.received("POST", "map-pins/listings").isNotEmpty())
        val map = MapSteps.map(explore)
        assertTrue(MapSteps.markers(map).isNotEmpty())

        MapSteps.zoomTo(map, 14f)
        // At zoom 14, at least one marker must be a cluster, or first() fails.
        val cluster = MapSteps.markers(map).first { it.tag is ListingMapPinCluster }
        MapSteps.tap(map, cluster)
        val count = (cluster.tag as ListingMapPinCluster).identifiers.size
        // The details query has one &-joined parameter per identifier of the cluster, so a cluster
        // of 3 gives three parts.
        assertEquals(count, server.received("GET", "map-pins/details").last().query.split("&").size)
        // The list title counts the cluster's identifiers.
        assertEquals("$count properties here", explore.findViewById<TextView>(R.id.recyclerTitleText)!!.text.toString())

        // A pin whose detail has isMultiple false stands for a single listing.
        val pin = MapSteps.markers(map).first { (it.tag as? ListingMapPinDetail)?.isMultiple == false }
        val number = (pin.tag as ListingMapPinDetail).listingNumber!!
        MapSteps.tap(map, pin)
        assertEquals("listingNumbers=$number", server.received("GET", "map-pins/details").last().query)
        // The pin's card sits in toolbarInclude and shows the listing's suburb in its distance
        // text.
        val card = explore.findViewById<android.view.View>(R.id.toolbarInclude)!!
        assertEquals("Kingsmere", card.findViewById<TextView>(R.id.mapTileDistanceText)!!.text.toString())

        AppRunner.click(card)
        // Clicking the card fetches the listing with the tapped pin's number.
        assertTrue(server.received("GET", "listings/{n}").last().path.endsWith("/$number"))
    }
}
