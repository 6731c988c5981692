package com.seltazo.view.impl

import android.app.Activity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * The app started from its launcher entry against the stand-in server on a phone: the home screen,
 * and the version and maintenance gates.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LauncherTest {

    /** One server for the class: the app's singletons keep the host they were built with. */
    companion object {
        private val server by lazy { StandInApiServer().start(0) }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @After
    fun openGates() {
        server.setMaintenance(false)
        server.setUpgradeRequired(false)
        server.setMinimumAppVersion(0)
    }

    private fun launch(): Activity {
        AppRunner.pointAt(server)
        return AppRunner.launch()
    }

    @Test
    fun phoneLauncherReachesTheSearchScreen() {
        assertEquals(PhoneSearchActivity::class.java, launch().javaClass)
    }

    @Test
    fun expiredVersionOpensTheExpiredScreen() {
        server.setMinimumAppVersion(2)
        assertEquals(UpgradeActivity::class.java, launch().javaClass)
    }

    @Test
    fun goneOpensTheUpgradeScreen() {
        server.setUpgradeRequired(true)
        assertEquals(UpgradeActivity::class.java, launch().javaClass)
    }

    @Test
    fun maintenanceClosesTheApp() {
        server.setMaintenance(true)
        assertTrue(launch().isFinishing)
    }
}
