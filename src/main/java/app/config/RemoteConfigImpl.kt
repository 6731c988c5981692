/*
 * Provides the app's settings through the AppConfig interface from two sources: Firebase Remote
 * Config values read by key, and bundled Android resources read through App helpers. The
 * companion's getInstance creates the single instance lazily. Construction first makes sure a
 * default FirebaseApp exists, then sets a twelve-hour minimum fetch interval and the in-app
 * defaults, and starts fetchAndActivate when a network is available. Fetch results arrive on
 * listeners in the companion, which set the shared setupDone flag on success and report failures
 * that are not throttling. The theme choice lives in AppCompatDelegate's default night mode, which
 * setVariant writes and initialVariantId reads back.
 */
package app.config

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.seltazo.App
import java.util.concurrent.TimeUnit
import reporting.ErrorReporter
import app.resources.BooleanIds
import app.resources.DimenRes
import app.resources.ExtraIds
import app.resources.IntResource
import app.resources.ResourceIds
import app.util.NetworkUtils

/**
 * The class is open, but its constructor is private, so the companion's getInstance is the only
 * place an instance is built.
 */
open class RemoteConfigImpl private constructor() : AppConfig {

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this runs before
     * init. That guarantees a default FirebaseApp exists when init calls getInstance again and
     * keeps that result.
     */
    private var remoteConfig: FirebaseRemoteConfig? = createRemoteConfig()

    init {
        remoteConfig = FirebaseRemoteConfig.getInstance()

        val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12))
                .build()
        // Neither the settings task nor the defaults task is awaited; the fetch below starts right
        // after both are issued.
        remoteConfig!!.setConfigSettingsAsync(settings)
        remoteConfig!!.setDefaultsAsync(ExtraIds.defaultId)

        // With no network, no fetch is started. Getters then return previously activated values or
        // the defaults, and setupDone stays false for this process.
        if (NetworkUtils.isNetworkAvailable(App.appContext)) {
            // On failure both listeners run: the complete listener sees an unsuccessful task and
            // does nothing, and the failure listener does the reporting.
            remoteConfig!!.fetchAndActivate()
                    .addOnCompleteListener { task -> onFetchComplete(task) }
                    .addOnFailureListener { e -> onFetchFailure(e) }
        }
    }

    // Initialises the default FirebaseApp first when getInstance() fails without one.
    fun createRemoteConfig(): FirebaseRemoteConfig? {
        var config: FirebaseRemoteConfig? = null
        var initialized = false
        try {
            config = FirebaseRemoteConfig.getInstance()
            initialized = true
        } catch (e: IllegalStateException) {
        }

        if (!initialized) {
            FirebaseApp.initializeApp(App.appContext)
            config = FirebaseRemoteConfig.getInstance()
        }

        return config
    }

    /**
     * True once a remote config fetch has succeeded in this process.
     */
    override val isSetupDone: Boolean
        get() = setupDone

    /**
     * Remote-backed getters like this one read the active value on every access, so their results
     * can change once a fetch activates. A key missing from both the remote values and the
     * defaults reads as an empty string.
     */
    override val adwordsConversionId: String
        get() = remoteConfig!!.getString("ADWORDS_CONVERSION_ID_KEY")

    override val defaultAppName: String
        get() = App.appContext.getString(ResourceIds.appName)

    override val defaultLatLng: LatLng
        get() {
            var parts = App.getStringValue(ResourceIds.defaultLocation).split(",")

            if (parts.size < 2) {
                parts = listOf("-26.1714537", "27.8999389")
            }

            return LatLng(parts[0].toDouble(), parts[1].toDouble())
        }

    override val defaultShareText: String
        get() = App.appContext.getString(ResourceIds.shareText)

    override val dimenCardWidth: Float
        get() = App.getDimension2(DimenRes.cardWidth)

    override val dimenListHeight: Float
        get() = App.getDimension2(DimenRes.listHeight)

    override val dimenMapHeight: Float
        get() = App.getDimension2(DimenRes.mapHeight)

    override val dimenMarkerSize: Float
        get() = App.getDimension2(DimenRes.markerSize)

    override val dimenPadding: Float
        get() = App.getDimension2(DimenRes.padding)

    override val dimenSearchBarHeight: Float
        get() = App.getDimension2(DimenRes.searchBarHeight)

    override val dimenTextSize: Float
        get() = App.getDimension2(DimenRes.textSize)

    override val eyeSpy360Url: String
        get() = remoteConfig!!.getString("EYE_SPY_360_URL_KEY")

    override val googleApiId: String
        get() {
            return remoteConfig!!.getString("GOOGLE_API_ID_KEY")
        }


    override val initialVariantId: Int
        get() {
            // Maps the current default night mode back to a theme id. Any mode other than YES or
            // NO, such as follow-system, auto-battery or unspecified, reports the system-default
            // theme.
            when (AppCompatDelegate.getDefaultNightMode()) {
                AppCompatDelegate.MODE_NIGHT_YES -> return ResourceIds.themeDark
                AppCompatDelegate.MODE_NIGHT_NO -> return ResourceIds.themeLight
                else -> {
                    return ResourceIds.themeSystemDefault
                }
            }
        }

    /**
     * The remote value is a double narrowed to Float; an absent key reads as 0.
     */
    override val mapSearchInteractiveZoomLevel: Float
        get() = remoteConfig!!.getDouble("MAP_SEARCH_INERACTIVE_ZOOM_LEVEL").toFloat()

    override val maxSearchResults: Int
        get() = App.appContext.resources.getInteger(IntResource.searchResultLimit)

    override val maxPhotoCount: Int
        get() = App.getIntValue(IntResource.photoLimit)

    override val matterportUrl: String
        get() = remoteConfig!!.getString("MATTERPORT_URL_KEY")

    override val minSearchLength: Int
        get() = App.getIntValue(IntResource.searchLengthMinimum)

    override val privateListingMarketingHeading: String
        get() = remoteConfig!!.getString("PRIVATE_LISTING_MARKETING_HEADING")

    override val propertyTrendUrl: String
        get() = remoteConfig!!.getString("PROPERTY_TREND_URL_KEY")

    override val serviceUsername: String
        get() = remoteConfig!!.getString("SERVICE_USERNAME_KEY")

    override val listPrivatelyBlurb: String
        get() = remoteConfig!!.getString("LIST_PRIVATELY_BLURB")

    override val servicePassword: String
        get() = remoteConfig!!.getString("SERVICE_PASSWORD_KEY")

    override val shareUrl: String
        get() = remoteConfig!!.getString("SHARE_URL")

    override val trackingCode: String
        get() {
            return remoteConfig!!.getString("TRACKING_CODE_KEY")
        }

    override val isAllNotificationsActive: Boolean
        get() = remoteConfig!!.getBoolean("ALL_NOTIFICATIONS_ACTIVE_KEY")

    override val isAlertNotificationsActive: Boolean
        get() = remoteConfig!!.getBoolean("ALERT_NOTIFICATIONS_ACTIVE_KEY")

    override val isEnableDevelopmentSearch: Boolean
        get() = remoteConfig!!.getBoolean("ENABLE_DEVELOPMENT_SEARCH")

    override val isEnableSignIn: Boolean
        get() = remoteConfig!!.getBoolean("ENABLE_SIGN_IN")

    override val isGoogleSignInEnabled: Boolean
        get() = App.getBoolean2(BooleanIds.googleSignInEnabled)

    /**
     * Derived from the resource flag, so it is always the negation of isPrivateListingEnabled and
     * never changes with a fetch.
     */
    override val isNotPrivateMode: Boolean
        get() = !isPrivateListingEnabled

    override val isPrivateListingEnabled: Boolean
        get() = App.getBoolean2(BooleanIds.privateListingEnabled)

    override val isShowMap: Boolean
        get() = remoteConfig!!.getBoolean("SHOW_MAP")

    override val isSupportsAdTracking: Boolean
        get() = remoteConfig!!.getBoolean("SUPPORTS_AD_TRACKING_KEY")

    override val isSupportsFeed: Boolean
        get() = remoteConfig!!.getBoolean("SUPPORTS_FEED")

    override val isSupportsTraveltime: Boolean
        get() = remoteConfig!!.getBoolean("SUPPORTS_TRAVELTIME")

    override val isUseAgencyRef: Boolean
        get() = remoteConfig!!.getBoolean("USE_AGENCY_REF")

    override val isUseAnalytics: Boolean
        get() = App.getBoolean2(BooleanIds.useAnalytics)

    override val isUseDarkTheme: Boolean
        get() = App.getBoolean2(BooleanIds.useDarkTheme)

    override val isUseFirebase: Boolean
        get() = App.getBoolean2(BooleanIds.useFirebase)

    override val isUseGoogleMaps: Boolean
        get() = App.getBoolean2(BooleanIds.useGoogleMaps)

    override val isUseRecentSearch: Boolean
        get() = App.getBoolean2(BooleanIds.useRecentSearch)

    /**
     * Both checks go through the open variant getter, so a subclass that overrides variant changes
     * these results too.
     */
    override val isVariantThree: Boolean
        get() = variant == 3

    override val isVariantTwo: Boolean
        get() = variant == 2

    override val searchResultsAdSlot21: String
        get() = remoteConfig!!.getString("SEARCH_RESULTS_AD_SLOT_21")

    override val searchResultsAdSlot4: String
        get() = remoteConfig!!.getString("SEARCH_RESULTS_AD_SLOT_4")

    override val valleTiaAdSlot: String
        get() = remoteConfig!!.getString("BOND_CALCULATOR_AD_SLOT")

    override val searchResultsAdSlot11: String
        get() = remoteConfig!!.getString("SEARCH_RESULTS_AD_SLOT_11")

    override val developmentSearchResultsAdSlot11: String
        get() = remoteConfig!!.getString("DEVELOPMENT_SEARCH_RESULTS_AD_SLOT_11")

    override val developmentSearchResultsAdSlot21: String
        get() = remoteConfig!!.getString("DEVELOPMENT_SEARCH_RESULTS_AD_SLOT_21")

    override val developmentSearchResultsAdSlot4: String
        get() = remoteConfig!!.getString("DEVELOPMENT_SEARCH_RESULTS_AD_SLOT_4")

    override val developmentShareUrl: String
        get() = remoteConfig!!.getString("DEVELOPMENT_SHARE_URL")

    // Build variant (1, 2 or 3) derived from the running package name; defaults to 1.
    open val variant: Int
        get() {
            // The first matching resource wins, so if two resources hold the same package name,
            // the lower variant number is chosen.
            var result = 1
            if (App.appContext.packageName == App.getStringValue(ResourceIds.packageNameVariantOne)) {
                result = 1
            } else if (App.appContext.packageName == App.getStringValue(ResourceIds.packageNameVariantTwo)) {
                result = 2
            } else if (App.appContext.packageName == App.getStringValue(ResourceIds.packageNameVariantThree)) {
                result = 3
            }
            return result
        }

    /**
     * Acts as the inverse of initialVariantId for the light and dark ids. Any other id selects
     * follow-system on API 28 and above, or auto-battery below it, and initialVariantId reports
     * both as the system-default theme.
     */
    override fun setVariant(id: Int) {
        if (id == ResourceIds.themeLight) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else if (id == ResourceIds.themeDark) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
        }
    }

    companion object {

        private val TAG = RemoteConfigImpl::class.java.simpleName

        /**
         * Read and written only inside the synchronized getInstance.
         */
        private var sInstance: AppConfig? = null

        @Volatile
        private var setupDone = false

        private fun onFetchComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                setupDone = true
                ErrorReporter.logger().log("FirebaseRemoteConfig.fetchAndActivate Succeeded",
                        RemoteConfigImpl::class.java.name,
                        App.appContext)
            }
        }

        private fun onFetchFailure(e: Exception) {
            // Throttled fetches are not reported; every other failure goes to the error reporter.
            if (e !is FirebaseRemoteConfigFetchThrottledException) {
                ErrorReporter.logger().logException(e)
            }
        }

        /**
         * Synchronized so that concurrent first calls build only one instance. The first call also
         * runs the constructor's Firebase setup and network check, so App.appContext must be ready
         * by then.
         */
        @Synchronized
        fun getInstance(): AppConfig {

            if (sInstance == null) {
                sInstance = RemoteConfigImpl()
            }

            return sInstance!!
        }
    }
}
