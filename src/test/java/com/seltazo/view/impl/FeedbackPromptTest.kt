package com.seltazo.view.impl

import androidx.fragment.app.FragmentActivity
import app.preferences.AppPreferences
import com.seltazo.view.impl.result.ContactUsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J36: on the app's fifth load the user does not enjoy the app: the feedback prompt's answer opens
 * the contact form (NegativeFeedbackView), and the answer is recorded so the prompt is not shown again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedbackPromptTest {

    @Test
    fun notEnjoyingTheAppOpensTheContactForm() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        UserSteps.loadsCountedBefore(4)

        val home = AppRunner.launch()
        assertEquals(5, AppPreferences().appFeedbackLoads)
        AppRunner.click(UserSteps.withText(UserSteps.dialog(), "Not really"))
        AppRunner.click(UserSteps.withText(UserSteps.dialog(), "Send feedback"))

        assertTrue((home as FragmentActivity).supportFragmentManager.findFragmentByTag("dialog") is ContactUsFragment)
        assertTrue(AppPreferences().hasUserResponded())
    }
}
