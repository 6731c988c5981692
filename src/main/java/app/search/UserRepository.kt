package app.search

import com.seltazo.core.models.authentication.UserCredentials
import com.seltazo.core.models.authentication.UserRegistrationDetails
import io.reactivex.Observable as j_2

/**
 * The signed-in user's profile, credentials and notification settings. UserRepositoryImpl implements it.
 */
interface UserRepository {
    fun login(username: String?, password: String?): j_2<*>
    fun getUserProfile(): j_2<*>
    fun saveCredentials(userCredentials: UserCredentials)
    fun fetchUserByUsername(username: String?): j_2<*>
    fun getStoredName(): String
    fun getAgentListings(userId: String?): j_2<*>
    fun storeUserDetails(fullName: String?, username: String?, mobileNumber: String?)
    fun getStoredEmail(): String
    fun requestUserCode(emailAddress: String?): j_2<*>
    fun getStoredUsername(): String
    fun fetchPage(pageSize: Int?, currentPage: Int?): j_2<*>
    fun setNotificationsEnabled(enable: Boolean)
    fun isNotificationsEnabled(): Boolean
    fun fetchUserSettings(): j_2<*>
    fun setLoggedIn(enable: Boolean)
    fun register(details: UserRegistrationDetails?): j_2<*>
    fun isLoggedIn(): Boolean
    fun logoutIfExpired()
}
