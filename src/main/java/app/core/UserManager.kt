package app.core

import app.credentials.CredentialsManager
import app.credentials.SessionManager2
import app.preferences.AppPreferences
import com.seltazo.core.models.authentication.UserCredentials

/**
 * Process-wide access to the signed-in user's session (the stored credentials in the app
 * preferences).
 */
class UserManager private constructor(credentialsManager: CredentialsManager) {

    val sessionManager = Session(credentialsManager)

    /** Read-only view of the session as AuthRepository reads it. */
    class Session(private val credentialsManager: CredentialsManager) {
        val isLoggedIn: Boolean
            get() = credentialsManager.isLoggedIn()

        val userCredentials: UserCredentials?
            get() = credentialsManager.getCredentials()
    }

    companion object {
        @JvmStatic
        val instance: UserManager by lazy { UserManager(SessionManager2(AppPreferences())) }
    }
}
