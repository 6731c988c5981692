package com.seltazo.view.impl.savedScreen

import android.view.View
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import com.seltazo.R
import com.seltazo.view.impl.PhoneAlertsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J22 signed in: a saved search becomes an alert on the server (POST users/user-alerts); the next
 * start syncs the alerts (users/sync-alerts) and deletes none; the Saved tab's searches open the
 * alerts list, where turning its push off updates it (PUT) and deleting it deletes it there
 * (DELETE users/user-alerts/{id}).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SavedSearchAlertsTest {

    @Test
    fun eachChangeOfASavedSearchReachesTheServer() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        AppRunner.launch()
        signIn(server)
        saveSearch(searchArea("Kings", "Kingsmere"), "Kingsmere homes")
        val added = server.received("POST", "users/user-alerts").single().json().asJsonObject
        assertEquals("Sale", added["searchType"].asString)
        assertEquals(1001, added["suburbIds"].asJsonArray[0].asInt)

        val home = AppRunner.launch()
        assertTrue(server.received("POST", "users/sync-alerts").isNotEmpty())
        assertTrue(server.received("DELETE", "users/user-alerts").isEmpty())

        // The Saved tab's searches lead to the alerts screen, which opens with its saved-searches dialog.
        val saved = laidOut(AppRunner.click(tabs(home)[2], quietMillis = 2000))
        savedSearchCards(saved).getValue("Kingsmere homes")
        assertEquals("Manage alerts", saved.findViewById<android.widget.Button>(R.id.detailsSupportButton)!!.text.toString())
        val alerts = AppRunner.click(saved.findViewById(R.id.detailsSupportButton)!!)
        assertEquals(PhoneAlertsActivity::class.java, alerts.javaClass)
        val dialog = ShadowDialog.getLatestDialog()
        fun card(): View {
            val root = dialog.window!!.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4800)
            return (root as ViewGroup).descendants().single { it.id == R.id.description && it.isShown && (it as android.widget.TextView).text.toString() == "Kingsmere homes" }.parent as View
        }
        AppRunner.click(card().findViewById(R.id.pushButton)!!)
        val updated = server.received("PUT", "users/user-alerts").single().json().asJsonObject
        assertFalse(updated["notificationsEnabled"].asBoolean)

        // The card's alert settings open the filter dialog to edit the alert; applying it updates the same alert.
        AppRunner.click(card().findViewById(R.id.subtitle)!!)
        val edit = ShadowDialog.getLatestDialog()
        assertEquals("Edit alert", edit.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarId)!!.title.toString())
        AppRunner.click(edit.findViewById<View>(R.id.poolCheck)!!)
        assertEquals(edit.context.getString(R.string.saveAlertLabel), edit.findViewById<android.widget.TextView>(R.id.progressButtonId)!!.text.toString())
        AppRunner.click(edit.findViewById<View>(R.id.progressButtonId)!!)
        val edited = server.received("PUT", "users/user-alerts").last().json().asJsonObject
        assertEquals(updated["id"].asInt, edited["id"].asInt)
        assertTrue(edited["hasPool"].asBoolean)
        assertFalse(edit.isShowing)

        AppRunner.click(card().findViewById(R.id.title)!!)
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!)
        assertEquals("/mobile/v21/users/user-alerts/${updated["id"].asInt}", server.received("DELETE", "users/user-alerts/{id}").single().path)

        // Once closed, the dialog stays closed when the screen pauses and resumes (the phone locked and unlocked).
        dialog.cancel()
        AppRunner.settle(quietMillis = 500)
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(alerts)
        instrumentation.callActivityOnResume(alerts)
        AppRunner.settle(quietMillis = 500)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
