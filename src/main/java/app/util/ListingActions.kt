/*
 * Runs the contact and view actions for a listing screen. Each entry point first checks its input
 * or the network, then opens a dialer or email intent, records a listing event through trackEvent,
 * may call saveListing, and finally signals LifecycleTrackers.onStop. trackEvent collects the
 * stored user profile, plus the user id when someone is logged in, before sending. The
 * isNewDevListing and isSearchListing flags decide whether saveListing runs.
 */
package app.util

import android.content.Context
import android.telephony.TelephonyManager
import app.di.LifecycleTrackers
import app.di.ListingEventTracker
import app.core.AppSessionObserver as CredentialManagerProvider
import app.resources.ResourceIds
import app.search.SearchService
import app.search.UserRepository
import app.search.UserRepositoryImpl
import com.seltazo.App
import com.seltazo.core.exceptions.ServiceConnectionException

object ListingActions {

    @JvmStatic
    fun callAgent(
        context: Context,
        contactNumber: String,
        listingNumber: String,
        isNewDevListing: Boolean,
        isSearchListing: Boolean,
        searchListingPosition: Int,
        searchId: Int,
        isFallBack: Boolean,
        googleAnalyticsParameters: Map<String, Any?>,
        screen: String
    ) {
        // A blank number ends the call silently, with no error shown and nothing tracked.
        if (TextFormatter2.isBlank(contactNumber)) return

        val connected = NetworkUtils.isNetworkAvailable(context)
        // When offline, the connection error is shown, and neither dialing nor tracking happens.
        if (!connected) {
           val err = ServiceConnectionException(null)
            err.handleError(context)
            return
        }

        IntentHelper.dialNumber(context, contactNumber)
        // Tracking, saveListing and onStop all run only on the fallback path; a normal call just
        // opens the dialer.
        if (isFallBack) {
            trackEvent(
                7,
                listingNumber,
                isNewDevListing,
                searchListingPosition,
                searchId,
                googleAnalyticsParameters,
                screen
            )
            // Unlike emailAgent, which checks only isNewDevListing, this also skips saveListing
            // for search listings.
            if (!isSearchListing && !isNewDevListing) {
                saveListing(listingNumber)
            }
            LifecycleTrackers.getInstance().onStop()
        }
    }

    @JvmStatic
    fun emailAgent(
        context: Context,
        emailAddress: String,
        listingNumber: String,
        isNewDevListing: Boolean,
        isSearchListing: Boolean,
        searchListingPosition: Int,
        searchId: Int,
        googleAnalyticsParameters: Map<String, Any?>,
        screen: String
    ) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            val err = ServiceConnectionException(null)
            err.handleError(context)
            return
        }
        EmailUtils.sendEmail(context, emailAddress, "", "", null, null)
        // Email contact is tracked as event type 5, while the call and view paths use type 7.
        trackEvent(
            5,
            listingNumber,
            isNewDevListing,
            searchListingPosition,
            searchId,
            googleAnalyticsParameters,
            screen
        )
        if (!isNewDevListing) {
            saveListing(listingNumber)
        }
        LifecycleTrackers.getInstance().onStop()
    }


    /**
     * Composes an email to the contact address and subject read from string resources; no listing
     * data is included.
     */
    @JvmStatic
    fun shareListing(context: Context) {
        EmailUtils.sendEmail(
            context,
            App.getStringValue(ResourceIds.contactEmailAddress),
            App.getStringValue(ResourceIds.contactEmailSubject),
            null,
            null,
            null
        )
    }

    /**
     * True only when the device reports a phone radio type and a SIM that is not absent, so locked
     * or unknown SIM states still count as active.
     */
    @JvmStatic
     fun hasActiveSim(context: Context): Boolean {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return manager.phoneType != TelephonyManager.PHONE_TYPE_NONE && manager.simState != TelephonyManager.SIM_STATE_ABSENT
        }



    private fun trackEvent(
        eventType: Int,
        listingNumber: String,
        isNewDevListing: Boolean,
        searchListingPosition: Int,
        searchId: Int,
        googleAnalyticsParameters: Map<String, Any?>,
        googleAnalyticsActiveScreen: String
    ) {
        // A new repository is created on every call and read for the stored name, email and
        // username.
        val userRepository:UserRepository = UserRepositoryImpl()
        val credentialsManager = CredentialManagerProvider.instance.getSessionStore()
        ListingEventTracker.instance.sendListingEvent(
            eventType,
            listingNumber,
            userRepository.getStoredName(),
            userRepository.getStoredEmail(),
            userRepository.getStoredUsername(),
            if (credentialsManager.isLoggedIn()) {
                // Assumes credentials exist whenever isLoggedIn() is true; a null here makes !!
                // throw.
                credentialsManager.getCredentials()!!.userId
            } else {
                null
            },
            isNewDevListing,
            searchListingPosition,
            searchId,
            googleAnalyticsParameters as Map<String, String>,
            googleAnalyticsActiveScreen
        )
    }

    /**
     * Records a listing view as event type 7. For listings that are neither new-development nor
     * search results, it also passes the number to saveListing before onStop.
     */
    @JvmStatic
     fun trackListingView(
        listingNumber: String,
        isNewDevListing: Boolean,
        isSearchListing: Boolean,
        searchListingPosition: Int,
        searchId: Int,
        googleAnalyticsParameters: Map<String, Any?>,
        screen: String
    ) {
        trackEvent(
            7,
            listingNumber,
            isNewDevListing,
            searchListingPosition,
            searchId,
            googleAnalyticsParameters,
            screen
        )

        if (!isNewDevListing && !isSearchListing) {
            saveListing(listingNumber)
        }
        LifecycleTrackers.getInstance().onStop()
    }

    /**
     * Removes the listing's locally stored copy through a fresh SearchService; blank numbers are
     * ignored.
     */
    private fun saveListing(listingNumber: String) {
        if (TextFormatter2.isBlank(listingNumber)) return
        val listingService = SearchService()
        listingService.removeLocalListing(listingNumber)
    }

}
