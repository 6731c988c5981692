package com.seltazo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start (App.onCreate, with its Maps, Firebase and Realm calls): the version status.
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
}
