package com.seltazo

import app.localstore.LocalDataSource
import app.preferences.AppPreferences
import app.search.SearchService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInApiServer

/**
 * The app's start (App.onCreate) and the start-up sync against the stand-in server. Kept under
 * src/test/pending until App is in the build.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstStartIsFirstLaunchAndTheNextStartIsNormal() {
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(App.AppStartStatus.FirstLaunch, App.startStatus)

        app.onCreate()

        assertEquals(App.AppStartStatus.Normal, App.startStatus)
    }

    @Test
    fun startUpSyncStoresTheInitializationData() {
        StandInApiServer().start(0).use { server ->
            val preferences = AppPreferences()
            preferences.setSearchEnvironment(3)
            preferences.setSearchHost(server.host())

            SearchService().initializeData()

            val stored = LocalDataSource().getInitializationData()!!
            assertFalse(stored.propertyTypes.isEmpty())
            assertFalse(stored.salePriceRanges.isEmpty())
            assertTrue(preferences.getMapsTileUrl().startsWith(server.url()))
            assertTrue(preferences.getPrimeInterestRate() > 0)
        }
    }
}
