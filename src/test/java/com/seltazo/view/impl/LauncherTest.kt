package com.seltazo.view.impl

import android.app.Activity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.resources.ResourceIds
import app.search.SearchService
import com.seltazo.service.ServiceWorker
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * The gates of the app started from its launcher entry against the stand-in server: an expired
 * version and HTTP 410 open the upgrade screen; 503 with x-maintenance-1 shows the maintenance
 * message, whose action closes the app.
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
    fun expiredVersionOpensTheExpiredScreen() {
        server.setMinimumAppVersion(2)
        assertEquals(UpgradeActivity::class.java, launch().javaClass)
    }

    /** A call of the start-up sync (bond data), handled as the sync handles it. */
    private fun syncBondData() {
        val service = SearchService()
        service.syncSinceLastUpdate().subscribe(ServiceWorker.BondObserver(service))
    }

    @Test
    fun goneOpensTheUpgradeScreen() {
        val home = launch()
        server.setUpgradeRequired(true)
        syncBondData()
        assertEquals(UpgradeActivity::class.java, AppRunner.settle(home).javaClass)
    }

    @Test
    fun maintenanceShowsItsMessageWhoseActionClosesTheApp() {
        val home = launch()
        server.setMaintenance(true)
        syncBondData()
        AppRunner.settle(home, quietMillis = 500)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        assertEquals(home.getString(ResourceIds.maintenanceTitle), title.toString())

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(AppRunner.settle(home, quietMillis = 500).isFinishing)
    }
}
