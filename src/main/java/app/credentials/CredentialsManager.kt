/*
 * Declares reads and writes of the stored credentials, the login state and the device id.
 */
package app.credentials

import com.seltazo.core.models.authentication.UserCredentials
import com.seltazo.core.models.user.UserDetails

/**
 * The stored user credentials and login state. SessionManager2 implements it.
 */
interface CredentialsManager {
    /**
     * UserManager.Session reads the login state and the credentials through this interface, and
     * the credentials may be null.
     */
    fun getCredentials(): UserCredentials?
    fun getUsername(): String?
    fun getDeviceId(): String
    fun isLoggedIn(): Boolean
    fun shouldShowLogin(): Boolean
    fun shouldPromptLogin(): Boolean
    fun setCredentials(credentials: UserCredentials?)
    fun isDifferentUser(credentials: UserCredentials?): Boolean
    fun updatePassword(password: String?)
    fun updateDetails(model: UserDetails)
    fun markSessionActive()
    fun clear()
}
