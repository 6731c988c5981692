/*
 * Backs the settings screen. loadInitialData fills eight Any?-typed LiveData holders with a
 * snapshot of remote config flags, user and credential login state, and notification and dark-mode
 * preferences. The setter methods write straight back to the repositories without updating those
 * holders.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.config.RemoteConfigImpl
import app.credentials.CredentialsManager
import app.credentials.SessionManager2
import app.resource.ParameterFactory as Resource
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.lifecycle.ErrorHandlingPresenter
import app.result.AccountManager
import app.search.GeneralRepository
import app.search.ListingRepository
import app.search.SearchRepository
import app.search.SavedSearchManager
import app.search.SearchService
import app.search.UserAlertsRepository
import app.search.UserRepository
import app.search.UserRepositoryImpl

class SettingsViewModel(private val mGeneralRepository: GeneralRepository,
		private val mUserRepository: UserRepository,
		private val mUserAlertsRepository: UserAlertsRepository,
		private val mSharedPreferencesManager: SharedPreferencesManager,
		private val mCredentialsManager: CredentialsManager,
		private val mSearchRepository: SearchRepository = ListingRepository()) : BaseViewModel() {

	/**
	 * Two separate AppPreferences instances are created: one serves as the preferences manager and
	 * one goes inside the session manager.
	 */
	constructor() : this(SearchService(),
			UserRepositoryImpl(),
			SavedSearchManager(),
			AppPreferences(),
			SessionManager2(AppPreferences()))

	private val userDetails = MutableLiveData<Any?>()
	private val appConfigLive = MutableLiveData<Any?>()
	private val userPreferences = MutableLiveData<Any?>()
	private val appFlags = MutableLiveData<Any?>()
	private val localPreferences = MutableLiveData<Any?>()
	private val pendingAction = MutableLiveData<Any?>()
	private val locationStatus = MutableLiveData<Any?>()
	private val authState = MutableLiveData<Any?>()

	fun getPendingAction() = pendingAction

	fun getUserDetails() = userDetails

	fun getAppConfigLive() = appConfigLive

	fun getUserPreferences() = userPreferences

	fun getAppFlags() = appFlags

	fun getLocalPreferences() = localPreferences

	fun getLocationStatus() = locationStatus

	fun getAuthState() = authState

	/**
	 * Values are read once per call. super runs last, so isFirstLoad turns false only after every
	 * holder is set.
	 */
	override fun loadInitialData() {
		appConfigLive.setValue(RemoteConfigImpl.getInstance().isAlertNotificationsActive)
		appFlags.setValue(RemoteConfigImpl.getInstance().isAllNotificationsActive)
		userDetails.setValue(mUserRepository.isLoggedIn())
		userPreferences.setValue(mUserRepository.isNotificationsEnabled())
		localPreferences.setValue(mSharedPreferencesManager.getDarkMode())
		locationStatus.setValue(Resource.create<Any?>(null))
		authState.setValue(mCredentialsManager.isLoggedIn())
		super.loadInitialData()
	}

	fun clearLocalData() {
		mGeneralRepository.clearSearchCriteria()
	}

	/**
	 * Signs out as the account's own sign-out does (AccountManager.logout).
	 */
	fun signOut() {
		AccountManager.logout()
	}

	/**
	 * Deletes the signed-in user's account on the server (DELETE users); once that succeeds the
	 * user is signed out.
	 */
	fun deleteAccount() {
		mSearchRepository.deleteAccount()
				.subscribeOn(schedulerProvider.ioDispatcher())
				.observeOn(schedulerProvider.mainDispatcher())
				.subscribe(subscribeObserver {
					// Built through subscribeObserver, so the presenter is registered in the base
					// collection that is notified when the ViewModel is cleared. logout runs only
					// from onFinished.
					object : ErrorHandlingPresenter(screenName = "Settings") {
						override fun onFinished() {
							AccountManager.logout()
						}
					}
				})
	}

	fun openSupport() {
		// Uses a new AppPreferences instance rather than the injected preferences manager.
		AppPreferences().clearCalendarAllowed()
	}

	fun setUserNotifications(isEnabled: Boolean) {
		mUserRepository.setNotificationsEnabled(isEnabled)
	}

	fun setMarketingOptIn(hasOptedIn: Boolean) {
		// The flag is passed to the repository's setLoggedIn, and the userDetails holder is not
		// refreshed.
		mUserRepository.setLoggedIn(hasOptedIn)
	}

	fun setPreferenceId(preferenceId: Int?) {
		// A null id throws at the !! before anything is written.
		mSharedPreferencesManager.setDarkMode(preferenceId!!)
	}
}
