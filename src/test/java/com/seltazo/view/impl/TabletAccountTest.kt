package com.seltazo.view.impl

import com.seltazo.R
import com.seltazo.component.view.InputTextView
import com.seltazo.view.impl.AccountSteps.menu
import com.seltazo.view.impl.AccountSteps.notNow
import com.seltazo.view.impl.AccountSteps.tap
import com.seltazo.view.impl.AccountSteps.type
import com.seltazo.view.impl.AccountSteps.view
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.StandInApiServer

/** J26 and J29 on a sw600dp tablet: signing in from the More menu and the profile on its Tab* screens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp")
class TabletAccountTest {

    @Test
    fun signInAndOpenTheProfile() = StandInApiServer().start(0).use { server ->
        server.accounts().addUser("jon@example.com", "secret1", "Jon Grey")
        val home = AccountSteps.launch(server)

        assertEquals(TabAuthenticationActivity::class.java, menu("Sign in").javaClass)
        type(R.id.first_input, "jon@example.com")
        type(R.id.profile_second_input, "secret1")
        tap(R.id.submit_button)
        assertEquals(home, notNow())
        assertEquals(1, server.received("POST", "auth/login-user").size)

        assertEquals(TabProfileActivity::class.java, menu("Profile").javaClass)
        assertEquals("Jon", view<InputTextView>(R.id.emailInput).text)
    }
}
