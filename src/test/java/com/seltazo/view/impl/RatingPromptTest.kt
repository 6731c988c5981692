package com.seltazo.view.impl

import android.content.Intent
import app.preferences.AppPreferences
import com.seltazo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J36: the app's fifth load (four counted before, as a device keeps them) makes the feedback rule
 * active: the home screen asks whether the user enjoys the app; yes leads to the rating prompt, whose
 * positive answer opens the store.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RatingPromptTest {

    @Test
    fun theFifthLoadAsksAndTheAnswerOpensTheStore() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        UserSteps.loadsCountedBefore(4)

        AppRunner.launch()
        assertEquals(5, AppPreferences().appFeedbackLoads)
        AppRunner.click(UserSteps.withText(UserSteps.dialog(), "Yes"))
        AppRunner.click(UserSteps.withText(UserSteps.dialog(), "Rate now"))

        val store = AppRunner.externalIntents.last()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${R::class.java.`package`!!.name}", store.dataString)
        assertTrue(AppPreferences().hasUserResponded())
    }
}
