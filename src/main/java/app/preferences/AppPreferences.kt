/*
 * Persists app settings, user credentials, feedback counters, map and finance values and
 * server-selection flags in the shared preference store behind the SharedPreferencesManager
 * contract. Every value write goes through the private putPreference helper, which opens an
 * editor, puts by type and applies, while reads go straight to PreferenceStore.get with a per-key
 * default. Credentials live under the UserCredentials keys. migrateUserCredentials copies values
 * found under the older plain keys across and deletes those keys, and hasAnyUserCredentials
 * reports whether any old key still holds data. Both feedback counters share one companion lock,
 * and base and web URLs are rebuilt on each call from the stored environment number.
 */
package app.preferences

import android.util.Log
import com.google.gson.JsonSyntaxException
import com.seltazo.App
import com.seltazo.PreferenceStore
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.ZoomLevel
import app.config.RemoteConfigImpl
import app.resources.ResourceIds
import app.util.AesCipher
import app.util.QuoteHelper
import app.util.TextFormatter2
import com.google.gson.Gson
import app.reporting.ErrorReporter
import java.util.Date
import java.util.Locale

/**
 * Holds no state of its own. Each accessor reads or writes one key in PreferenceStore, so separate
 * instances see the same values and share the companion lock.
 */
class AppPreferences : SharedPreferencesManager {

    // Writes the value through the editor that matches its type; doubles are stored as raw long bits
    private inline fun <reified T : Any> putPreference(key: String, value: T) {
        // A fresh editor is opened per call, so several setters called in a row are applied one by
        // one rather than as one batch.
        val editor = PreferenceStore.getPreferences().edit()
        // Dispatch uses the reified static type T, not the runtime class of value. A type not
        // listed here throws a RuntimeException when the call runs.
        when (T::class) {
            Boolean::class -> editor.putBoolean(key, value as Boolean)
            // Both the Kotlin and the Java boxed Int class are matched, so Int values reach putInt
            // whichever class T resolves to.
            Int::class, Integer::class -> editor.putInt(key, value as Int)
            Long::class -> editor.putLong(key, value as Long)
            Float::class -> editor.putFloat(key, value as Float)
            String::class -> editor.putString(key, value as String)
            // A Double such as 15.0 is saved as its 64-bit raw bit pattern through putLong. The
            // key therefore holds a long, and a reader must rebuild the double from those bits.
            Double::class -> editor.putLong(key, (value as Double).toRawBits())
            else -> throw RuntimeException("${T::class.simpleName} is not supported by the App.pref method")
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called straight after sees the new value.
        editor.apply()
    }

    override fun setAllNotifications(allNotifications: Boolean) {
        putPreference(ALL_NOTIFICATIONS_TAG, allNotifications)
    }

    /**
     * A missing key reads as false, so notifications count as off until setAllNotifications(true)
     * has been called.
     */
    override val isAllNotificationsEnabled: Boolean
        get() {
            return PreferenceStore.get(ALL_NOTIFICATIONS_TAG, false, Boolean::class.java)
        }

    override fun setAlertNotifications(alertNotifications: Boolean) {
        putPreference(ALERT_NOTIFICATIONS_TAG, alertNotifications)
    }

    override val isAlertNotificationsEnabled: Boolean
        get() {
            return PreferenceStore.get(ALERT_NOTIFICATIONS_TAG, false, Boolean::class.java)
        }

    // Moves credentials stored under the old keys to the UserCredentials keys
    override fun migrateUserCredentials() {
        // The old first and last names are read before their keys are removed, because both are
        // still needed below to build the combined name.
        val firstName = PreferenceStore.get(USER_FIRST_NAME, "", String::class.java)
        if (!TextFormatter2.isBlankText(firstName)) {
            setFirstName(firstName)
        }
        val appPreferences = PreferenceStore.instance
        // The old key is removed whether or not a value was copied, so a blank value is simply
        // dropped.
        appPreferences.removePreference(USER_FIRST_NAME)

        val lastName = PreferenceStore.get(USER_LAST_NAME, "", String::class.java)
        if (!TextFormatter2.isBlankText(lastName)) {
            setLastName(lastName)
        }
        appPreferences.removePreference(USER_LAST_NAME)

        // The full name is written when at least one part is non-blank. For example, "Ann" and ""
        // give "Ann " after formatting, and trimming turns that into "Ann".
        if (!TextFormatter2.isBlankText(firstName) || !TextFormatter2.isBlankText(lastName)) {
            val name = String.format("%s %s", firstName, lastName).trim { it <= ' ' }
            setName(name)
        }

        var preference = PreferenceStore.get(USER_FRIENDLY_NAME, "", String::class.java)
        if (!TextFormatter2.isBlankText(preference)) {
            setFriendlyName(preference)
        }
        appPreferences.removePreference(USER_FRIENDLY_NAME)

        preference = PreferenceStore.get(MOBILE_NUMBER, "", String::class.java)
        if (!TextFormatter2.isBlankText(preference)) {
            setMobileNumber(preference)
            // The old mobile number is copied to two keys, the credentials mobile number and the
            // plain Phone key, so both getters return it after migration.
            setPhone(preference)
        }
        appPreferences.removePreference(MOBILE_NUMBER)

        preference = PreferenceStore.get(USER_TOKEN, "", String::class.java)
        if (!TextFormatter2.isBlankText(preference)) {
            setAuthToken(preference)
        }
        appPreferences.removePreference(USER_TOKEN)

        // The integer id uses INVALID_USER_ID (-1) as its "absent" marker instead of a blank
        // check, so only a stored id other than -1 is carried over.
        val intPreference = PreferenceStore.get(USER_ID, INVALID_USER_ID, Int::class.java)
        if (intPreference != INVALID_USER_ID) {
            setUserIdValue(intPreference)
        }
        appPreferences.removePreference(USER_ID)

        preference = PreferenceStore.get(USERNAME, "", String::class.java)
        if (!TextFormatter2.isBlankText(preference)) {
            setUsername(preference)
            // The old username is written to both the credentials username key and the Email key.
            setEmail(preference)
        }
        appPreferences.removePreference(USERNAME)
    }

    override val isAlertUpdateNotification: Boolean
        get() {
            return PreferenceStore.get(ALERT_UPDATE_NOTIFICATION, false, Boolean::class.java)
        }

    fun setAlertUpdateNotification(alertUpdateNotification: Boolean) {
        putPreference(ALERT_UPDATE_NOTIFICATION, alertUpdateNotification)
    }

    override val appFeedbackLoads: Int
        get() {
            return PreferenceStore.get(FEEDBACK_LOADS, 0, Int::class.java)
        }

    override val appFeedbackLeads: Int
        get() {
            return PreferenceStore.get(FEEDBACK_LEADS, 0, Int::class.java)
        }

    override fun hasUserResponded(): Boolean {
        return PreferenceStore.get(FEEDBACK_USER_RESPONDED, false, Boolean::class.java)
    }

    override fun setUserResponded() {
        putPreference(FEEDBACK_USER_RESPONDED, true)
    }

    override val popupDisplayedDate: Date?
        get() {
            // A stored value of 0 or less, which includes an absent key, reads as null. A Date at
            // or before the epoch therefore cannot round-trip.
            val ticks = PreferenceStore.get(FEEDBACK_POPUP_DISPLAYED, 0L, Long::class.java)
            return if (ticks > 0) Date(ticks) else null
        }

    override fun setPopupDisplayedDate(popupDisplayedDate: Date?) {
        // Passing null leaves the earlier timestamp in place instead of clearing it.
        if (popupDisplayedDate == null) return
        putPreference(FEEDBACK_POPUP_DISPLAYED, popupDisplayedDate.time)
    }

    fun incrementLoads() {
        // SYNC_OBJECT lives in the companion, so this lock covers every instance and also
        // serializes incrementLeads. The read and the write below cannot interleave with another
        // increment.
        synchronized(SYNC_OBJECT) {
            // The count is read back from the store, so for example 4 loads becomes 5, and an
            // absent key starts from 0 and becomes 1.
            val count = appFeedbackLoads + 1
            putPreference(FEEDBACK_LOADS, count)
        }
    }

    override fun incrementLeads() {
        synchronized(SYNC_OBJECT) {
            val count = appFeedbackLeads + 1
            putPreference(FEEDBACK_LEADS, count)
        }
    }

    override val isAppUpgradePopupShown: Boolean
        get() {
            return PreferenceStore.get(APP_UPGRADE_POPUP_SHOWN, false, Boolean::class.java)
        }

    override fun setAppUpgradePopupShown(appUpgradePopupShown: Boolean) {
        putPreference(APP_UPGRADE_POPUP_SHOWN, appUpgradePopupShown)
    }

    override val isAppUpgradeEmbedShown: Boolean
        get() {
            return PreferenceStore.get(APP_UPGRADE_EMBED_SHOWN, false, Boolean::class.java)
        }

    override fun setAppUpgradeEmbedShown(AppUpgradeEmbedShown: Boolean) {
        putPreference(APP_UPGRADE_EMBED_SHOWN, AppUpgradeEmbedShown)
    }

    override fun setAuthToken(authToken: String?) {
        // Unlike the name setters, which ignore null, a null token stores an empty string and so
        // clears any previous token.
        val safe = authToken ?: ""
        putPreference(USER_CREDENTIALS_TOKEN, safe)
    }

    override val authToken: String
        get() {
            return PreferenceStore.get(USER_CREDENTIALS_TOKEN, "", String::class.java)
        }

    override fun setPassword(password: String?) {
        try {
            // Only the output of AesCipher.encrypt is stored. A null password, or any exception
            // thrown by the cipher, is caught and logged, and the stored value stays unchanged.
            val encryptedPassword = AesCipher.encrypt(password!!)
            if (encryptedPassword != null) {
                putPreference(USER_CREDENTIALS_PASSWORD, encryptedPassword)
            }
        } catch (e: Exception) {
            ErrorReporter.instance.reporter.log(e)
        }
    }

    override val decryptedPassword: String
        get() {
            // A blank stored value skips decryption and yields "". A decryption failure is logged
            // and also yields "", so callers never receive an exception.
            val encrypted = PreferenceStore.get(USER_CREDENTIALS_PASSWORD, "", String::class.java)
            return if (!TextFormatter2.isBlankText(encrypted)) {
                try {
                    AesCipher.decrypt(encrypted)
                } catch (e: Exception) {
                    ErrorReporter.instance.reporter.log(e)
                    ""
                }
            } else ""
        }

    override fun setFriendlyName(friendlyName: String?) {
        // A null name is ignored and keeps the earlier value. An empty string is still written.
        if (friendlyName != null) {
            putPreference(USER_CREDENTIALS_FRIENDLYNAME, friendlyName)
        }
    }

    override val friendlyName: String
        get() {
            return PreferenceStore.get(USER_CREDENTIALS_FRIENDLYNAME, "", String::class.java)
        }

    override fun setFirstName(firstName: String?) {
        if (firstName != null) {
            putPreference(USER_CREDENTIALS_FIRST_NAME, firstName)
        }
    }

    override val firstName: String
        get() {
            return PreferenceStore.get(USER_CREDENTIALS_FIRST_NAME, "", String::class.java)
        }

    override fun setLastName(lastName: String?) {
        if (lastName != null) {
            putPreference(USER_CREDENTIALS_LAST_NAME, lastName)
        }
    }

    override val lastName: String
        get() {
            return PreferenceStore.get(USER_CREDENTIALS_LAST_NAME, "", String::class.java)
        }

    override fun setMobileNumber(mobileNumber: String?) {
        // A null number is stored as "", which clears the key's value instead of leaving the old
        // one.
        val safe = mobileNumber ?: ""
        putPreference(USER_CREDENTIALS_MOBILE_NUMBER, safe)
    }

    override val mobileNumber: String
        get() {
            return PreferenceStore.get(USER_CREDENTIALS_MOBILE_NUMBER, "", String::class.java)
        }

    override fun setEmail(email: String?) {
        if (email != null) {
            putPreference(USER_EMAIL, email)
        }
    }

    override val email: String
        get() {
            return PreferenceStore.get(USER_EMAIL, "", String::class.java)
        }

    override fun setName(name: String?) {
        if (name != null) {
            putPreference(USER_NAME, name)
        }
    }

    override val name: String
        get() {
            return PreferenceStore.get(USER_NAME, "", String::class.java)
        }

    override fun setUserStatus(userStatus: String?) {
        if (userStatus != null) {
            putPreference(USER_CREDENTIALS_USER_STATUS, userStatus)
        }
    }

    override fun setPhone(phone: String?) {
        if (phone != null) {
            putPreference(USER_PHONE, phone)
        }
    }

    override val phone: String
        get() {
            return PreferenceStore.get(USER_PHONE, "", String::class.java)
        }

    override fun setUsername(username: String?) {
        if (username != null) {
            putPreference(USER_CREDENTIALS_USERNAME, username)
        }
    }

    override fun setUserIdValue(number: Int) {
        putPreference(USER_CREDENTIALS_USER_ID, number)
    }

    override fun setUniqueUserId(uniqueUserId: String?) {
        if (uniqueUserId != null) {
            putPreference(UNIQUE_USER_ID, uniqueUserId)
        }
    }

    override fun setPreviousUser(previousUser: String?) {
        // A null previous user is stored as an empty string, the same value the getter returns for
        // an absent key.
        val safe = previousUser ?: ""
        putPreference(PREVIOUS_USER, safe)
    }

    override val isSignInBarDismissed: Boolean
        get() {
            return PreferenceStore.get(SIGN_IN_BAR_DISMISSED, false, Boolean::class.java)
        }

    override fun setSignInBarDismissed(dismissed: Boolean) {
        putPreference(SIGN_IN_BAR_DISMISSED, dismissed)
    }

    override val userStatus: String
        get() {
            return PreferenceStore.get(USER_CREDENTIALS_USER_STATUS, "", String::class.java)
        }

    val isMapLegendEnabled: Boolean
        get() {
            // The legend defaults to true, so it is shown until setMapLegend(false) is called.
            return PreferenceStore.get(MAP_LEGEND, true, Boolean::class.java)
        }

    override val username: String
        get() {
            return PreferenceStore.get(USER_CREDENTIALS_USERNAME, "", String::class.java)
        }

    override fun setMapSearchCriteria(searchCriteria: SearchCriteria?) {
        // Gson serializes a null criteria object as the text "null", so this check passes and that
        // text is what gets stored.
        val criteria = Gson().toJson(searchCriteria)
        if (criteria != null) {
            putPreference(MAP_CRITERIA, criteria)
        }
    }

    override val mapSearchCriteria: SearchCriteria?
        get() {
            var searchCriteria: SearchCriteria? = null
            val searchCriteriaString = PreferenceStore.get(MAP_CRITERIA, "", String::class.java)
            val mapper = Gson()
            try {
                // Only JsonSyntaxException is caught and logged, returning null. Any other
                // exception from these two calls reaches the caller.
                val cleanedCriteria = QuoteHelper.stripMPrefix(searchCriteriaString)
                searchCriteria = mapper.fromJson(cleanedCriteria, SearchCriteria::class.java)
            } catch (ex: JsonSyntaxException) {
                Log.e(AppPreferences::class.java.name, "Unable to deserialize map search criteria - $ex")
            }
            return searchCriteria
        }

    override val userId: Int
        get() {
            // Returns INVALID_USER_ID (-1) when no id has been stored under the credentials key.
            return PreferenceStore.get(USER_CREDENTIALS_USER_ID, INVALID_USER_ID, Int::class.java)
        }

    // True while credentials are still stored under the old keys
    override fun hasAnyUserCredentials(): Boolean {
        return (PreferenceStore.get(USER_FIRST_NAME, "", String::class.java).isNotEmpty()
                || PreferenceStore.get(USER_FRIENDLY_NAME, "", String::class.java).isNotEmpty()
                || PreferenceStore.get(USER_LAST_NAME, "", String::class.java).isNotEmpty()
                || PreferenceStore.get(MOBILE_NUMBER, "", String::class.java).isNotEmpty()
                || PreferenceStore.get(USER_TOKEN, "", String::class.java).isNotEmpty()
                || PreferenceStore.get(USER_ID, INVALID_USER_ID, Int::class.java) != INVALID_USER_ID
                || PreferenceStore.get(USERNAME, "", String::class.java).isNotEmpty())
    }

    override val previousUserValue: String
        get() {
            return PreferenceStore.get(PREVIOUS_USER, "", String::class.java)
        }

    override val uniqueUserId: String
        get() {
            return PreferenceStore.get(UNIQUE_USER_ID, "", String::class.java)
        }

    override val cityZoomLevel: Float
        get() {
            // Until setZoomLevels stores a city entry, the zoom level comes from a remote config
            // value read on every call. The other three zoom getters follow the same pattern.
            return PreferenceStore.get(CITY_ZOOM_LEVEL, RemoteConfigImpl.getInstance().dimenMapHeight, Float::class.java)
        }

    override val provinceZoomLevel: Float
        get() {
            return PreferenceStore.get(PROVINCE_ZOOM_LEVEL, RemoteConfigImpl.getInstance().dimenTextSize, Float::class.java)
        }

    override val suburbZoomLevel: Float
        get() {
            return PreferenceStore.get(SUBURB_ZOOM_LEVEL, RemoteConfigImpl.getInstance().dimenMarkerSize, Float::class.java)
        }

    override val extensionZoomLevel: Float
        get() {
            return PreferenceStore.get(EXTENSION_ZOOM_LEVEL, RemoteConfigImpl.getInstance().dimenListHeight, Float::class.java)
        }

    override fun setZoomLevels(zoomLevels: List<ZoomLevel>) {
        for (zoomLevel in zoomLevels) {
            // Area types are matched against the companion numbers 1, 3, 5 and 9. Entries of any
            // other type are skipped, and a later entry of the same type overwrites an earlier
            // one.
            when (zoomLevel.areaType) {
                SUBURB_AREA_TYPE -> {
                    // The upper bound of the zoom range is converted to Float because the four
                    // zoom keys are read back as Float.
                    val suburbZoomLevel = zoomLevel.zoomLevelUpperBound.toFloat()
                    putPreference(SUBURB_ZOOM_LEVEL, suburbZoomLevel)
                }
                PROVINCE_AREA_TYPE -> {
                    val provinceZoomLevel = zoomLevel.zoomLevelUpperBound.toFloat()
                    putPreference(PROVINCE_ZOOM_LEVEL, provinceZoomLevel)
                }
                CITY_AREA_TYPE -> {
                    val cityZoomLevel = zoomLevel.zoomLevelUpperBound.toFloat()
                    putPreference(CITY_ZOOM_LEVEL, cityZoomLevel)
                }
                EXTENSION_AREA_TYPE -> {
                    val extensionZoomLevel = zoomLevel.zoomLevelUpperBound.toFloat()
                    putPreference(EXTENSION_ZOOM_LEVEL, extensionZoomLevel)
                }
            }
        }
    }

    override val heroImage: String
        get() {
            return PreferenceStore.get(HERO_IMAGE, "", String::class.java)
        }

    override fun setHeroImage(heroImageUrl: String?) {
        if (heroImageUrl == null) return
        putPreference(HERO_IMAGE, heroImageUrl)
    }

    val userIdentifier: String
        get() {
            return PreferenceStore.get(USER_IDENTIFIER, "", String::class.java)
        }

    fun setMapLegend(enabled: Boolean) {
        putPreference(MAP_LEGEND, enabled)
    }

    fun getEnvironmentHost(): String {
        val appPreferences = PreferenceStore.instance
        // The environment number is read straight from the underlying preferences with a default
        // of 0, which uses the same key and default as getSearchEnvironment.
        return when (appPreferences.getPreferences().getInt(SEARCH_ENVIRONMENT, 0)) {
            0 -> RemoteConfigImpl.getInstance().shareUrl
            // Environment 0 uses the remote config share URL as is. Environment 2 replaces one
            // host substring, and any other number, including 1, replaces it with a different
            // host.
            2 -> RemoteConfigImpl.getInstance().shareUrl.replace("www.homes.example", "template-b.staging.example")
            else -> RemoteConfigImpl.getInstance().shareUrl.replace("www.homes.example", "template-a.staging.example")
        }
    }

    fun getBaseUrl(): String {
        val appPreferences = PreferenceStore.instance
        val environment = appPreferences.getPreferences().getInt(SEARCH_ENVIRONMENT, 0)
        val host = when (environment) {
            // Environments 0, 1 and 2 take their host from remote config or from string resources
            // of the current activity. Any other number uses the stored search host, which falls
            // back to SEARCH_HOST_DEFAULT.
            0 -> RemoteConfigImpl.getInstance().defaultShareText
            1 -> App.currentActivityHolder.resources.getString(ResourceIds.local_host)
            2 -> App.currentActivityHolder.resources.getString(ResourceIds.debug_host)
            else -> searchHost
        }
        return String.format(Locale.getDefault(), "https://%s", host)
    }

    fun getWebHost(): String {
        val baseUrl = getBaseUrl()
        return baseUrl.replace("api.", "www.")
    }

    override fun hasJwt(): Boolean {
        return !fCMToken.isNullOrEmpty()
    }

    override fun setJwt(jwt: String) {
        putPreference(JASON_WEB_TOKEN, jwt)
    }

    override fun getJwt(): String {
        return PreferenceStore.get(JASON_WEB_TOKEN, "", String::class.java)
    }

    override fun setRefreshJwt(jwt: String) {
        putPreference(REFRESH_JASON_WEB_TOKEN, jwt)
    }

    override fun getRefreshJwt(): String {
        return PreferenceStore.get(REFRESH_JASON_WEB_TOKEN, "", String::class.java)
    }

    override fun setSearchHost(searchURL: String) {
        putPreference(SEARCH_HOST, searchURL)
    }

    override val searchHost: String
        get() {
            return PreferenceStore.get(SEARCH_HOST, SEARCH_HOST_DEFAULT, String::class.java)
        }

    override fun setSearchEnvironment(environment: Int) {
        putPreference(SEARCH_ENVIRONMENT, environment)
    }

    override fun getSearchEnvironment(): Int {
        return PreferenceStore.get(SEARCH_ENVIRONMENT, 0, Int::class.java)
    }

    override fun setDarkMode(value: Int) {
        // The stored value is compared first, so setting the same value again neither writes nor
        // calls setVariant.
        val darkModeValue = getDarkMode()
        if (darkModeValue != value) {
            putPreference(DARK_MODE_KEY, value)
            RemoteConfigImpl.getInstance().setVariant(value)
        }
    }

    override fun getDarkMode(): Int {
        // With no stored value, the default comes from remote config's initialVariantId, so the
        // result can change as remote config changes.
        return PreferenceStore.get(DARK_MODE_KEY, RemoteConfigImpl.getInstance().initialVariantId, Int::class.java)
    }

    override fun setVatPercentage(vatPercentage: Double) {
        // Goes through the Double branch of putPreference, so the key holds raw long bits, not a
        // float.
        putPreference(VAT_PERCENTAGE, vatPercentage)
    }

    override fun getVatPercentage(): Double {
        // Returns -1.0 when no rate has been stored, and callers can test for it to mean "not
        // loaded yet". The same applies to the prime interest rate.
        return PreferenceStore.get(VAT_PERCENTAGE, -1.0, Double::class.java)
    }

    override fun setPrimeInterestRate(primeInterestRate: Double) {
        putPreference(PRIME_INTEREST_RATE, primeInterestRate)
    }

    override fun getPrimeInterestRate(): Double {
        return PreferenceStore.get(PRIME_INTEREST_RATE, -1.0, Double::class.java)
    }

    override fun setBondDataDate(bondDataDate: Date?) {
        // A null date gives null ticks, and nothing is written, so the earlier date is kept.
        val ticks = bondDataDate?.time
        if (ticks != null) {
            putPreference(BOND_DATA_DATE, ticks)
        }
    }

    override fun getBondDataDate(): Date? {
        val ticks = PreferenceStore.get(BOND_DATA_DATE, 0L, Long::class.java)
        // As with the popup date, 0 or a missing key reads as null. The clear method below removes
        // the key to return this getter to null.
        return if (ticks > 0) Date(ticks) else null
    }

    override fun setFavouritesLastSyncDate(date: Date?) {
        val ticks = date?.time
        if (ticks != null) {
            putPreference(FAVOURITES_LAST_SYNC_DATE_KEY, ticks)
        }
    }

    override fun getFavouritesLastSyncDate(): Date? {
        val ticks = PreferenceStore.get(FAVOURITES_LAST_SYNC_DATE_KEY, 0L, Long::class.java)
        return if (ticks > 0) Date(ticks) else null
    }

    fun clearFavouritesLastSyncDate() {
        val appPreferences = PreferenceStore.instance
        // Removing the key rather than writing 0 makes getFavouritesLastSyncDate return null,
        // because the default of 0 fails the ticks > 0 check.
        appPreferences.removePreference(FAVOURITES_LAST_SYNC_DATE_KEY)
    }

    fun clearCalendarAllowed() {
        val appPreferences = PreferenceStore.instance
        // This key is only removed in this class. No getter or setter here reads or writes it.
        appPreferences.removePreference(CALENDER_ALLOWED)
    }

    fun clearBondDataDate() {
        val appPreferences = PreferenceStore.instance
        appPreferences.removePreference(BOND_DATA_DATE)
    }

    override fun setMapsTileUrl(tileUrl: String?) {
        if (tileUrl == null) return
        putPreference(MAPS_TILE_URL, tileUrl)
    }

    override fun getMapsTileUrl(): String {
        return PreferenceStore.get(MAPS_TILE_URL, "", String::class.java)
    }

    override var fCMToken: String
        get() {
            return PreferenceStore.get(FCM_TOKEN, "", String::class.java)
        }
        set(token) {
            putPreference(FCM_TOKEN, token)
        }

    override fun hideReportListingsTutorial() {
        // The tutorial key defaults to true, so the tutorial is due until this writes false.
        // Nothing in this class sets it back to true.
        putPreference(SHOW_REPORT_LISTINGS_TUTORIAL, false)
    }

    override fun shouldShowReportListingsTutorial(): Boolean {
        return PreferenceStore.get(SHOW_REPORT_LISTINGS_TUTORIAL, true, Boolean::class.java)
    }

    companion object {

        /**
         * A single companion-level monitor that incrementLoads and incrementLeads both lock on.
         */
        private val SYNC_OBJECT = Object()

        private const val ALL_NOTIFICATIONS_TAG = "Settings.AllNotifications"
        private const val ALERT_NOTIFICATIONS_TAG = "Settings.AlertNotifications"
        /**
         * Old credential keys. migrateUserCredentials copies each one to its new key and then
         * deletes it, and hasAnyUserCredentials checks them.
         */
        private const val USER_FIRST_NAME = "FIRSTNAME"
        private const val USER_LAST_NAME = "LASTNAME"
        private const val USER_FRIENDLY_NAME = "FRIENDLYNAME"
        private const val MOBILE_NUMBER = "MOBILENUMBER"
        private const val USER_TOKEN = "AUTHTOKEN"
        private const val USER_ID = "USERID"
        private const val USERNAME = "USERNAME"
        /**
         * Sentinel meaning "no user id", used as the read default for both the old and the new
         * user id keys.
         */
        private const val INVALID_USER_ID = -1
        private const val ALERT_UPDATE_NOTIFICATION = "AppFeedBack.AlertUpdateNotifcation"
        private const val FEEDBACK_LOADS = "AppFeedBack.loads"
        private const val FEEDBACK_LEADS = "AppFeedBack.leads"
        private const val FEEDBACK_USER_RESPONDED = "AppFeedBack.userResponded"
        private const val FEEDBACK_POPUP_DISPLAYED = "AppFeedBack.popupDisplayed"
        private const val APP_UPGRADE_POPUP_SHOWN = "AppUpgrade.Popup.Shown"
        private const val APP_UPGRADE_EMBED_SHOWN = "AppUpgrade.Embed.Shown"
        /**
         * Current credential keys. The email, name and phone keys further down have no
         * UserCredentials prefix but are also filled by the migration.
         */
        private const val USER_CREDENTIALS_TOKEN = "UserCredentials.token"
        private const val USER_CREDENTIALS_PASSWORD = "UserCredentials.password"
        private const val USER_CREDENTIALS_FRIENDLYNAME = "UserCredentials.friendlyName"
        private const val USER_CREDENTIALS_FIRST_NAME = "UserCredentials.firstName"
        private const val USER_CREDENTIALS_LAST_NAME = "UserCredentials.lastName"
        private const val USER_CREDENTIALS_MOBILE_NUMBER = "UserCredentials.mobileNumber"
        private const val USER_CREDENTIALS_USER_STATUS = "UserCredentials.userStatus"
        private const val USER_CREDENTIALS_USERNAME = "UserCredentials.username"
        private const val USER_CREDENTIALS_USER_ID = "UserCredentials.userId"
        private const val USER_EMAIL = "EMail"
        private const val USER_NAME = "Name"
        private const val USER_PHONE = "Phone"
        private const val UNIQUE_USER_ID = "UniqueUserId"
        private const val PREVIOUS_USER = "UserCredentials.previousUser"
        private const val SIGN_IN_BAR_DISMISSED = "SignInBar.dismissed"
        private const val MAP_LEGEND = "MAP.LEGEND"
        private const val MAP_CRITERIA = "Map.Criteria"
        private const val CITY_ZOOM_LEVEL = "CITY_ZOOM_LEVEL"
        private const val PROVINCE_ZOOM_LEVEL = "PROVINCE_ZOOM_LEVEL"
        private const val SUBURB_ZOOM_LEVEL = "SUBURB_ZOOM_LEVEL"
        private const val EXTENSION_ZOOM_LEVEL = "EXTENSION_ZOOM_LEVEL"
        /**
         * These numbers must equal the areaType values in incoming ZoomLevel entries, or
         * setZoomLevels will skip those entries.
         */
        private const val SUBURB_AREA_TYPE = 1
        private const val CITY_AREA_TYPE = 3
        private const val PROVINCE_AREA_TYPE = 5
        private const val EXTENSION_AREA_TYPE = 9
        private const val HERO_IMAGE = "HERO_IMAGE"
        private const val USER_IDENTIFIER = "User.UserIdentifier"
        private const val SEARCH_ENVIRONMENT = "SearchService.environment"
        private const val JASON_WEB_TOKEN = "JASON_WEB_TOKEN"
        private const val REFRESH_JASON_WEB_TOKEN = "REFRESH_JASON_WEB_TOKEN"
        private const val SEARCH_HOST = "SearchService.host"
        /**
         * Returned by searchHost when no host has been stored. getBaseUrl uses it for environment
         * numbers other than 0, 1 and 2.
         */
        private const val SEARCH_HOST_DEFAULT = "api.local.example"
        private const val DARK_MODE_KEY = "DARK_MODE_KEY"
        private const val VAT_PERCENTAGE = "Vat.Percentage"
        private const val PRIME_INTEREST_RATE = "Bond.PrimeInterestRate"
        private const val BOND_DATA_DATE = "Bond.DataDate"
        private const val FAVOURITES_LAST_SYNC_DATE_KEY = "Favourites.lastSyncDate"
        private const val CALENDER_ALLOWED = "CALENDER_ALLOWED"
        private const val MAPS_TILE_URL = "Maps.TileUrl"
        private const val FCM_TOKEN = "FCM_TOKEN"
        private const val SHOW_REPORT_LISTINGS_TUTORIAL = "Tutorials.ShowReportListingsTutorial"
    }
}
