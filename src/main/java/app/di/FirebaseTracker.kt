/*
 * Turns analytics calls into Firebase Analytics events. Each event carries a common parameter set
 * built from the current credentials, remote config, server URL and the last recorded campaign.
 * trackGoogleAnalytics, trackScreenView and trackAlertSource each build a parameter map and log
 * one named event per call or per source event. trackAlertSource also stores a campaign in
 * companion state, and every later event picks it up until init clears it. Because that state
 * lives in the companion object, every instance shares it. The constructor also sets Firebase
 * default event parameters once, from the common parameters as they are at that moment.
 */
package app.di

import android.os.Bundle
import app.analytics.AnalyticsLogger
import java.util.HashMap as PolygonMap
import app.config.RemoteConfigImpl
import app.credentials.CredentialsManager
import app.credentials.SessionManager2
import app.network.RestServiceConfiguration
import app.network.ServerConfig
import app.network.isLive
import app.platform.AnalyticsRoot
import app.preferences.AppPreferences
import app.reporting.ErrorReporter
import app.tracking.AnalyticsFactory
import app.tracking.ParamsBuilder
import app.util.TextFormatter2
import com.google.firebase.analytics.FirebaseAnalytics
import com.seltazo.core.models.analytics.IGoogleAnalytics
import com.seltazo.core.models.authentication.UserCredentials
import com.seltazo.core.models.routeInformation.Utm

class FirebaseTracker(private val restServiceConfiguration: RestServiceConfiguration,
                      private val credentialsManager: CredentialsManager)
    : AnalyticsLogger {

    companion object {
        private val TAG = FirebaseTracker::class.java.simpleName
        private var pendingEvents: MutableList<Any> = ArrayList()
        private val defaultParams = HashMap<String, String>()
        /**
         * Written by logCampaign and read by buildCommonParams; while null, no source, medium or
         * campaign keys are added to events.
         */
        private var campaign: Utm? = null

        fun clearCampaign() {
            campaign = null
        }

        private val instanceLazy = lazy { FirebaseTracker() }

        @get:Synchronized
        val instance: FirebaseTracker
            get() = instanceLazy.value
    }

    /**
     * Declared above the init block so it is already assigned when the init block calls
     * setDefaultEventParameters on it.
     */
    private val firebaseAnalytics: FirebaseAnalytics = AnalyticsFactory.create(AnalyticsRoot)

    init {
        // Any exception while building or setting the defaults is reported and swallowed, so
        // construction still succeeds without default parameters.
        try {
            val params = Bundle()
            params.let { b -> buildCommonParams().forEach { b.putString(it.key,it.value) } }
            firebaseAnalytics.setDefaultEventParameters(params)
        } catch (e: Exception) {
            ErrorReporter.getInstance().log(TAG, e)
        }
    }

    /**
     * Used by the lazy instance, which builds its own configuration and session manager.
     */
    constructor() : this(ServerConfig.create(AppPreferences()),
                         SessionManager2())

    /**
     * Example: a logged-out user with no campaign on the default URL gives ui_context_name,
     * traffic_type "Live", user_id set to the device id, and user_status "NotLoggedIn".
     */
    private fun buildCommonParams(): Map<String, String> {
        val credentials: UserCredentials? = credentialsManager.getCredentials()
        val defaultAppName = RemoteConfigImpl.getInstance().defaultAppName
        val trafficType = if (restServiceConfiguration.isDefaultUrl) "Live" else "Dev"
        val commonParams = mutableMapOf("ui_context_name" to defaultAppName, "traffic_type" to trafficType)
        if (credentialsManager.isLoggedIn()) {
            // getCredentials must return non-null whenever isLoggedIn is true, or the !! throws;
            // user_status is left out when it is null or empty.
            commonParams["user_id"] = credentials!!.userId.toString()
            if (!credentials.userStatus.isNullOrEmpty()) {
                commonParams["user_status"] = credentials.userStatus!!
            }
        } else {
            commonParams["user_id"] = credentialsManager.getDeviceId()
            commonParams["user_status"] = "NotLoggedIn"
        }
        val utm = campaign
        if (utm != null) {
            val source = utm.source
            if (source != null) commonParams["source"] = source
            val medium = utm.medium
            if (medium != null) commonParams["medium"] = medium
            val campaignValue = utm.campaign
            if (campaignValue != null) commonParams["campaign"] = campaignValue
        }
        return commonParams
    }

    /**
     * Events with a null or empty name are dropped. Common parameters go in first, so event and
     * default attributes with the same key override them.
     */
    private fun logEvent(eventName: String?, eventAttributes: Map<String, String>?, defaultAttributes: Map<String, String>?,
                         psoeVisitFlow: String?) {
        if (eventName.isNullOrEmpty()) {
            return
        }
        val extra = Bundle()
        val allEventAttributes = PolygonMap<String, String>()
        allEventAttributes.putAll(buildCommonParams())
        if (eventAttributes != null) {
            for ((key, value) in eventAttributes) {
                if (value.isNotEmpty()) {
                    allEventAttributes[key] = value
                } else if (defaultAttributes != null && defaultAttributes.isNotEmpty()) {
                    if (defaultAttributes.containsKey(key)) {
                        allEventAttributes[key] = defaultAttributes[key]!!
                    }
                }
            }
        }
        // Defaults only fill keys still missing, including common keys, so defaults never override
        // common parameters. Example: event {a:"", b:"x"} with defaults {a:"1", c:"2"} ends with
        // a=1, b=x, c=2.
        if (defaultAttributes != null) {
            for ((key, value1) in defaultAttributes) {
                if (!allEventAttributes.containsKey(key) && value1.isNotEmpty()) {
                    allEventAttributes[key] = value1
                }
            }
        }
        // "Unspecified" is treated like no flow, so no template key is sent.
        if (psoeVisitFlow != null && psoeVisitFlow.isNotEmpty() && psoeVisitFlow != "Unspecified") {
            allEventAttributes["template"] = psoeVisitFlow
        }
        addParams(extra, allEventAttributes)
        firebaseAnalytics.logEvent(eventName, extra)
    }

    private fun addParams(extra: Bundle, eventAttributes: Map<String, String>?) {
        if (eventAttributes != null) {
            for ((key, value) in eventAttributes) {
                extra.putString(key, value)
            }
        }
    }

    /**
     * Stores the campaign before building the parameters, so this event and every later one
     * include source, medium and campaign. Note that Utm takes source, medium, name in that order.
     */
    private fun logCampaign(name: String, source: String, medium: String) {
        campaign = Utm(source, medium, name)
        val paramsBuilder = ParamsBuilder()
        for ((key, value) in buildCommonParams()) {
            paramsBuilder.put(key, value)
        }
        firebaseAnalytics.logEvent("campaign_details", paramsBuilder.build())
    }

    /**
     * Clears the shared campaign so later events stop carrying the previous alert source.
     */
    override fun init() {
        clearCampaign()
    }

    override fun trackGoogleAnalytics(googleAnalytics: IGoogleAnalytics, pageNumberEventAttributes: Map<String, String>?,
                                      psoeVisitFlow: String?) {
        // Returns when there is no V4 block or hasEvents is false; otherwise events is expected to
        // be non-null for the !! below.
        if (googleAnalytics.googleAnalyticsV4 == null || !googleAnalytics.googleAnalyticsV4!!.hasEvents) {
            return
        }
        for (event in googleAnalytics.googleAnalyticsV4?.events!!) {
            // The page attributes act as defaults for each event, filling only empty or missing
            // keys.
            logEvent(event.name, event.parameters, pageNumberEventAttributes, psoeVisitFlow)
        }
    }

    override fun trackScreenView(screenName: String, listingTypeCode: Int?) {
        // An empty or "Unspecified" screen name is not logged.
        if (screenName.isEmpty() || screenName == "Unspecified") {
            return
        }
        val builder = ParamsBuilder()
        builder.put("screen_name", screenName)
        // Both screen_name and template carry the screen name. Common parameters are put after
        // them and would replace any same keys.
        builder.put("template", screenName)
        if (listingTypeCode != null) {
            builder.put("listing_type", ListingTypeMapper.map(listingTypeCode))
        }
        for ((key, value) in buildCommonParams()) {
            builder.put(key, value)
        }
        firebaseAnalytics.logEvent("screen_view", builder.build())
    }

    override fun trackAlertSource(source: String) {
        if (TextFormatter2.isBlankText(source)) {
            return
        }
        // Strings matching no case keep both values Unspecified, so the campaign is logged with
        // source and medium "unspecified" and the original string as its name.
        var listingSource = ListingSource.Unspecified
        var utmMedium = UtmMedium.Unspecified
        var source = source
        when (source) {
            "reduced" -> {
                listingSource = ListingSource.PortalEmailReduced
                utmMedium = UtmMedium.Email
                source = "alert"
            }
            "recommendation" -> {
                listingSource = ListingSource.PortalEmailRecommendations
                utmMedium = UtmMedium.Email
                source = "alert"
            }
            "alert" -> {
                listingSource = ListingSource.PortalEmailAlerts
                utmMedium = UtmMedium.Email
            }
            "showdayalert" -> {
                listingSource = ListingSource.PortalEmailShowDayAlerts
                utmMedium = UtmMedium.Email
            }
            "suggestedlisting" -> {
                listingSource = ListingSource.LeadContactSuggestedListingView
                utmMedium = UtmMedium.Email
            }
        }
        logCampaign(source, listingSource.toString(), utmMedium.toString())
    }
}
