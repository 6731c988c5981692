/*
 * Launches the home screen against a local server and taps the two texts of the privacy notice:
 * the body opens WebViewActivity, and after going back to the home screen the footer opens
 * SettingsActivity.
 */
package com.seltazo.view.impl

import android.view.View
import com.seltazo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/** J36: the home form's privacy notice (PopiaView) opens the information page, and its footer Settings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrivacyNoticeTest {

    @Test
    fun noticeOpensTheInformationPageAndSettings() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        val home = AppRunner.launch()
        // Looks each text up on the home activity; the !! fails the test if the id is not there.
        fun shown(id: Int) = home.findViewById<View>(id)!!

        assertEquals(WebViewActivity::class.java, AppRunner.click(shown(R.id.popiaBodyText)).javaClass)
        assertEquals(home, AppRunner.back())
        assertEquals(SettingsActivity::class.java, AppRunner.click(shown(R.id.popiaFooterText)).javaClass)
    }
}
