/*
 * Fires listing and alert requests at the search repository for a signed-in user, keyed by the
 * stored FCM token. Each call does nothing unless the preferences report a JWT. Requests are
 * subscribed on the provider's IO dispatcher and observed on its main dispatcher. The default
 * constructor arguments let the lazy singleton be built with no parameters.
 */
package app.core

import app.lifecycle.ErrorHandlingPresenter
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.reporting.ErrorReporter
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import app.sync.Syncable

class SearchSyncManager(
    private val mSearchRepository: SearchRepository = ListingRepository(),
    private val schedulerProvider: DispatcherProvider? = SchedulerFactory.providers,
    private val mSharedPreferencesManager: SharedPreferencesManager = AppPreferences()
 ) : Syncable {


	override fun sync() {
		// The try catches synchronous failures, such as a null FCM token or a null scheduler
		// provider hitting !!, and logs them instead of throwing to the caller.
		try {
			if (mSharedPreferencesManager.hasJwt()) {
				val fcmToken: String? = mSharedPreferencesManager.fCMToken
				mSearchRepository.getListingByReference(fcmToken!!)
					.subscribeOn(schedulerProvider!!.ioDispatcher())
					.observeOn(schedulerProvider.mainDispatcher())
					.subscribe(object: ErrorHandlingPresenter() {
						override fun onFinished() {
							// Do nothing
						}

						// Asynchronous errors from the request arrive here and are only logged, so
						// sync never reports failure to its caller.
						override fun handleError(e: Throwable) {
							ErrorReporter.instance().logException(e)
						}
					})
			}
		} catch (e: Exception) {
			ErrorReporter.instance().logException(e)
		}
	}

    /**
     * Unlike sync there is no try here, so a null FCM token or scheduler provider throws
     * NullPointerException to the caller.
     */
    fun refreshAlerts() {
        if (mSharedPreferencesManager.hasJwt()) {
            val fcmToken: String? = mSharedPreferencesManager.fCMToken
            mSearchRepository.requestPasswordReset(fcmToken!!)
                .subscribeOn(schedulerProvider!!.ioDispatcher())
                .observeOn(schedulerProvider.mainDispatcher())
                .subscribe(object : ErrorHandlingPresenter() {
                    override fun onFinished() {
                        // Do nothing
                    }
                })
        }
    }

    fun isLoggedIn(): Boolean {
        return mSharedPreferencesManager.hasJwt()
    }

	companion object {
		/**
		 * Singleton accessor
		 */
		@get:Synchronized
		val instance: SearchSyncManager by lazy { SearchSyncManager() }
	}
}
