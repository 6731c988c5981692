/*
 * Starts the app against a local server, checks that the first screen reached is
 * PhoneSearchActivity, then reads back what the start-up sync stored: the initialization data
 * through LocalDataSource, and the map tile URL and prime rate through AppPreferences.
 */
package com.seltazo.view.impl

import app.localstore.LocalDataSource
import app.preferences.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * The app started from its launcher entry on a phone: the start-up sync stores the initialization
 * data and the app reaches the search screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PhoneLauncherTest {

    @Test
    fun launcherRunsTheStartUpSyncAndReachesTheSearchScreen() {
        // use closes the server when the block ends, also when an assertion throws.
        StandInApiServer().start(0).use { server ->
            AppRunner.pointAt(server)
            assertEquals(PhoneSearchActivity::class.java, AppRunner.launch().javaClass)

            val stored = LocalDataSource().getInitializationData()!!
            assertFalse(stored.propertyTypes.isEmpty())
            assertFalse(stored.salePriceRanges.isEmpty())
            val preferences = AppPreferences()
            // A tile URL starting with this server's URL shows the stored value came from this
            // sync.
            assertTrue(preferences.getMapsTileUrl().startsWith(server.url()))
            assertTrue(preferences.getPrimeInterestRate() > 0)
        }
    }
}
