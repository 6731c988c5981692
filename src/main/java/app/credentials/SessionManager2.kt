/*
 * Keeps the signed-in user's credentials in a preferences store and caches them in a companion
 * field that every instance shares. getCredentials loads them lazily and fills the cache.
 * setCredentials, updatePassword and updateDetails write changes back to the store, and clear
 * wipes both the store and the cache. A user counts as logged in only when loading yields
 * credentials, which needs a positive user id and a non-blank username. clear leaves the
 * previous-user value and the device id in place, so isDifferentUser and getDeviceId still work
 * after logout.
 */
package app.credentials

import com.seltazo.core.models.authentication.UserCredentials
import com.seltazo.core.models.user.UserDetails
import equality.EqualityHelper as Equality
import app.config.RemoteConfigImpl
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.util.RandomIdGenerator
import app.util.TextFormatter2

class SessionManager2(private val credentialsStore: SharedPreferencesManager) : CredentialsManager {

	companion object {
		/**
		 * Lives in the companion object, so all instances share one cache, and constructing any
		 * instance empties it.
		 */
		private var cachedCredentials: UserCredentials? = null

		/**
		 * Created on first access through the no-argument constructor, so the shared instance is
		 * backed by AppPreferences.
		 */
		@get:Synchronized
		val instance: CredentialsManager by lazy { SessionManager2() }
	}

	init {
		clearCache()
	}

	constructor() : this(AppPreferences()) {
		clearCache()
	}

	override fun getCredentials(): UserCredentials? {
		// A null load is not cached, so while logged out every call reads the store again.
		return cachedCredentials ?: loadCredentials().also { cachedCredentials = it }
	}

	/**
	 * The username of the previously logged in user, even if they have now logged out.
	 */
	override fun getUsername(): String? = credentialsStore.previousUserValue

	/**
	 * Gets a permanent device ID to uniquely identify the current device.
	 *
	 * @return the device ID
	 */
	override fun getDeviceId(): String {
		with(credentialsStore) {
			// The token is generated once and stored, so later calls return the same ID.
			if (uniqueUserId.isNullOrEmpty()) setUniqueUserId(RandomIdGenerator().nextToken())
			return uniqueUserId!!
		}
	}

	override fun isLoggedIn(): Boolean = getCredentials() != null

	/**
	 * The sign-in bar shows only when remote config enables sign-in, nobody is logged in, and the
	 * bar has not been dismissed.
	 */
	override fun shouldShowLogin() : Boolean = RemoteConfigImpl.getInstance().isEnableSignIn &&
			!isLoggedIn() &&
			!credentialsStore.isSignInBarDismissed
	override fun shouldPromptLogin(): Boolean = RemoteConfigImpl.getInstance().isEnableSignIn && !isLoggedIn()

	override fun setCredentials(credentials: UserCredentials?) {
		val currentCreds = getCredentials()
		// Equal credentials skip the write. A null argument empties the cache, but saveCredentials
		// writes nothing for null, so the next read reloads whatever the store still holds.
		if (!Equality.areEqual(currentCreds, credentials)) {
			cachedCredentials = credentials
			saveCredentials(credentials)
		}
	}

	override fun isDifferentUser(credentials: UserCredentials?): Boolean {
		with(credentialsStore.previousUserValue) {
			// True only when both names are non-blank and differ: a stored "a" with an incoming
			// "b" gives true, while a blank stored name gives false.
			return credentials != null && !TextFormatter2.isBlankText(credentials.username) && !TextFormatter2.isBlankText(this) && credentials.username != this
		}
	}

	override fun updatePassword(password: String?) {
		// Throws unless credentials are cached or stored. The cache is cleared afterwards, so the
		// next read comes from the store.
		getCredentials()!!.password = password
		// cachedCredentials was just filled by getCredentials on the line above, so it is the
		// object that was modified.
		saveCredentials(cachedCredentials)
		clearCache()
	}

	override fun updateDetails(model: UserDetails) {

		// Reads the cache directly without loading, so this throws unless credentials were read or
		// set since the cache was last cleared.
		with(cachedCredentials!!) {
			firstName = model.firstName
			// The friendly name is overwritten with the first name.
			friendlyName = model.firstName
			lastName = model.lastName
			mobileNumber = model.mobileNumber
		}
		saveCredentials(cachedCredentials)
	}

	override fun markSessionActive() {
		// Marking the session active dismisses the sign-in bar, which turns shouldShowLogin false.
		credentialsStore.setSignInBarDismissed(true)
	}

	override fun clear() {
		clearStore()
		clearCache()
	}

	private fun clearCache() {
		cachedCredentials = null
	}

	/**
	 * Clear all stored values relating to the user session
	 */
	private fun clearStore() {
		// A user id of -1 and a blank username both fail the checks in loadCredentials, so after
		// this the store loads as logged out.
		credentialsStore.setFirstName("")
		credentialsStore.setFriendlyName("")
		credentialsStore.setLastName("")
		credentialsStore.setMobileNumber("")
		credentialsStore.setAuthToken("")
		credentialsStore.setUserIdValue(-1)
		credentialsStore.setUsername("")
		credentialsStore.setPassword("")
		credentialsStore.setUserStatus("")
	}

	private fun loadCredentials(): UserCredentials? {
		with(credentialsStore) {
			val userId = userId
			val firstName = firstName
			val friendlyName = friendlyName
			val lastName = lastName
			val mobileNumber = mobileNumber
			val token = authToken
			val username = username
			val password = decryptedPassword
			val userStatus = userStatus

			var userCredentials: UserCredentials? = null
			if (userId > 0 && !TextFormatter2.isBlankText(username)) {
				userCredentials = UserCredentials(userId, firstName, lastName, friendlyName, mobileNumber, username, token, password, userStatus)

				// The previous user is set here only when none is recorded, whereas
				// saveCredentials always overwrites it.
				if (TextFormatter2.isBlankText(previousUserValue)) {
					// Set the value
					setPreviousUser(username)
				}
			}

			return userCredentials
		}
	}

	private fun saveCredentials(credentials: UserCredentials?) {

		if(credentials != null) {

			with(credentialsStore) {
				setFirstName(credentials.firstName)
				setFriendlyName(credentials.friendlyName)
				setLastName(credentials.lastName)
				setMobileNumber(credentials.mobileNumber)
				setAuthToken(credentials.token)
				setUserIdValue(credentials.userId)
				setUsername(credentials.username)
				setUserStatus(credentials.userStatus)

				setPreviousUser(credentials.username)
			}
		}
	}
}
