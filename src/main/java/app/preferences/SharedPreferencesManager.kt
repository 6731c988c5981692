/*
 * Declares how callers read and write the app's persisted settings: notification switches,
 * feedback counters, popup flags, user credentials and tokens, map zoom levels, search host and
 * environment, bond rates and sync dates. Most values pair a setter function with a read-only
 * property or getter, so writes go through setX and reads through the matching member.
 */
package app.preferences

import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.ZoomLevel
import java.util.Date

/**
 * Values the app keeps in shared preferences. AppPreferences implements it.
 */
interface SharedPreferencesManager {
    fun setAllNotifications(allNotifications: Boolean)
    val isAllNotificationsEnabled: Boolean
    fun setAlertNotifications(alertNotifications: Boolean)
    val isAlertNotificationsEnabled: Boolean
    fun migrateUserCredentials()
    val isAlertUpdateNotification: Boolean
    val appFeedbackLoads: Int
    val appFeedbackLeads: Int
    fun hasUserResponded(): Boolean
    fun setUserResponded()
    val popupDisplayedDate: Date?
    fun setPopupDisplayedDate(popupDisplayedDate: Date?)
    /**
     * Takes no argument, so the step by which the leads count grows is left to the implementation.
     */
    fun incrementLeads()
    val isAppUpgradePopupShown: Boolean
    fun setAppUpgradePopupShown(appUpgradePopupShown: Boolean)
    val isAppUpgradeEmbedShown: Boolean
    fun setAppUpgradeEmbedShown(AppUpgradeEmbedShown: Boolean)
    fun setAuthToken(authToken: String?)
    val authToken: String
    /**
     * The setter takes the password while the read side is decryptedPassword, a non-null String.
     * Callers never get null back, even after passing null here.
     */
    fun setPassword(password: String?)
    val decryptedPassword: String
    fun setFriendlyName(friendlyName: String?)
    val friendlyName: String
    fun setFirstName(firstName: String?)
    val firstName: String
    fun setLastName(lastName: String?)
    val lastName: String
    fun setMobileNumber(mobileNumber: String?)
    val mobileNumber: String
    fun setEmail(email: String?)
    val email: String
    fun setName(name: String?)
    val name: String
    fun setUserStatus(userStatus: String?)
    fun setPhone(phone: String?)
    val phone: String
    fun setUsername(username: String?)
    fun setUserIdValue(number: Int)
    fun setUniqueUserId(uniqueUserId: String?)
    fun setPreviousUser(previousUser: String?)
    val isSignInBarDismissed: Boolean
    fun setSignInBarDismissed(dismissed: Boolean)
    val userStatus: String
    val username: String
    fun setMapSearchCriteria(searchCriteria: SearchCriteria?)
    val mapSearchCriteria: SearchCriteria?
    val userId: Int
    /**
     * This lets callers test for stored credentials without reading each credential field.
     */
    fun hasAnyUserCredentials(): Boolean
    val previousUserValue: String
    val uniqueUserId: String
    val cityZoomLevel: Float
    val provinceZoomLevel: Float
    val suburbZoomLevel: Float
    val extensionZoomLevel: Float
    /**
     * The zoom levels are written as one list but read back as four separate Float properties:
     * city, province, suburb and extension.
     */
    fun setZoomLevels(zoomLevels: List<ZoomLevel>)
    val heroImage: String
    fun setHeroImage(heroImageUrl: String?)
    /**
     * Call this before getJwt, because getJwt returns a non-null String either way.
     */
    fun hasJwt(): Boolean
    fun setJwt(jwt: String)
    fun getJwt(): String
    fun setRefreshJwt(jwt: String)
    fun getRefreshJwt(): String
    fun setSearchHost(searchURL: String)
    val searchHost: String
    fun setSearchEnvironment(environment: Int)
    fun getSearchEnvironment(): Int
    fun setDarkMode(value: Int)
    fun getDarkMode(): Int
    fun setVatPercentage(vatPercentage: Double)
    fun getVatPercentage(): Double
    fun setPrimeInterestRate(primeInterestRate: Double)
    fun getPrimeInterestRate(): Double
    fun setBondDataDate(bondDataDate: Date?)
    fun getBondDataDate(): Date?
    fun setFavouritesLastSyncDate(date: Date?)
    fun getFavouritesLastSyncDate(): Date?
    fun setMapsTileUrl(tileUrl: String?)
    fun getMapsTileUrl(): String
    /**
     * fCMToken is the only mutable property here; every other value is written through a separate
     * setter.
     */
    var fCMToken: String
    fun hideReportListingsTutorial()
    fun shouldShowReportListingsTutorial(): Boolean
}
