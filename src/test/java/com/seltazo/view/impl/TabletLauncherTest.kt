package com.seltazo.view.impl

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/** The app started from its launcher entry on a tablet (sw600dp) reaches the area search screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp")
class TabletLauncherTest {

    @Test
    fun tabletLauncherReachesTheAreaSearchScreen() {
        StandInApiServer().start(0).use { server ->
            AppRunner.pointAt(server)
            assertEquals(TabAreaSearchActivity::class.java, AppRunner.launch().javaClass)
        }
    }
}
