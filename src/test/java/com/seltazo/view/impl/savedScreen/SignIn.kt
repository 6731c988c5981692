package com.seltazo.view.impl.savedScreen

import app.result.AccountManager
import org.junit.Assert.assertEquals
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * Adds a user to the server and signs the running app in as that user, as the sign-in screen does
 * (AccountManager: the user's status, then sign-in; the credentials and tokens are stored and the
 * favourites synced). Returns the user's id on the server.
 */
fun signIn(server: StandInApiServer, email: String = "ann@example.test", password: String = "secret-1"): Int {
    val id = server.accounts().addUser(email, password, "Ann Lee")
    val account = AccountManager().apply {
        setUsername(email)
        setPassword(password)
    }
    val result = account.login(false).blockingFirst()
    assertEquals(result.message, 0, result.resultType)
    AppRunner.settle(quietMillis = 300)
    return id
}
