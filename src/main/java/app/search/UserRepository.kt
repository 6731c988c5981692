/*
 * Declares the signed-in user's calls. Remote login, registration, profile and settings fetches
 * are returned as Observables, while the stored name, email, username, credentials, logged-in flag
 * and notification flag are read and written directly.
 */
package app.search

import com.seltazo.core.models.authentication.UserCredentials
import com.seltazo.core.models.authentication.UserRegistrationDetails
import io.reactivex.Observable

/**
 * The signed-in user's profile, credentials and notification settings. UserRepositoryImpl implements it.
 */
interface UserRepository {
    fun login(username: String?, password: String?): Observable<*>
    fun getUserProfile(): Observable<*>
    fun saveCredentials(userCredentials: UserCredentials)
    fun fetchUserByUsername(username: String?): Observable<*>
    /**
     * The stored name, email and username are returned as non-null Strings.
     */
    fun getStoredName(): String
    fun getAgentListings(userId: String?): Observable<*>
    fun storeUserDetails(fullName: String?, username: String?, mobileNumber: String?)
    fun getStoredEmail(): String
    fun requestUserCode(emailAddress: String?): Observable<*>
    fun getStoredUsername(): String
    fun fetchPage(pageSize: Int?, currentPage: Int?): Observable<*>
    fun setNotificationsEnabled(enable: Boolean)
    fun isNotificationsEnabled(): Boolean
    fun fetchUserSettings(): Observable<*>
    /**
     * setLoggedIn and isLoggedIn form a read-write pair for the logged-in flag, as
     * setNotificationsEnabled and isNotificationsEnabled do for notifications.
     */
    fun setLoggedIn(enable: Boolean)
    fun register(details: UserRegistrationDetails?): Observable<*>
    fun isLoggedIn(): Boolean
    fun logoutIfExpired()
}
