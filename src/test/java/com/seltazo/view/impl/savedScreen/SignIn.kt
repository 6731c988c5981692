package com.seltazo.view.impl.savedScreen

import app.core.AppSessionObserver
import app.core.AuthRepository
import app.search.UserRepositoryImpl
import com.seltazo.core.models.authentication.LoginCredentials
import org.junit.Assert.assertEquals
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * Adds a user to the server and signs the running app in as that user, through the server's
 * sign-in endpoint as AccountManager does (the tokens, the stored credentials, the session).
 * Returns the user's id on the server.
 */
fun signIn(server: StandInApiServer, email: String = "ann@example.test", password: String = "secret-1"): Int {
    val id = server.accounts().addUser(email, password, "Ann Lee")
    val result = AuthRepository.instance.login(LoginCredentials(email, password))
    assertEquals(0, result.authenticationResultType)
    UserRepositoryImpl().saveCredentials(result.userCredentials!!)
    AppSessionObserver.instance.sessionStore.setCredentials(result.userCredentials)
    AppRunner.settle(quietMillis = 300)
    return id
}
