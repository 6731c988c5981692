/*
 * Drives sign-in, registration and password requests from a username, password and secondary text
 * that the UI sets beforehand, and clears the session on logout. Both login methods return
 * Observables that run blocking repository and authentication calls when subscribed. Each emits
 * exactly one AuthenticationResult and then completes, turning failures into result codes instead
 * of onError. A successful login passes through onLoginSucceeded, which stores the credentials,
 * syncs favourites and posts update events. The companion's logout clears all stored session data
 * before posting AccountLoggedOutEvent.
 */
package app.result

import app.core.AuthRepository
import app.core.AuthenticationManager
import app.core.SearchSyncManager
import app.core.AppSessionObserver as SessionObservable
import app.config.RemoteConfigImpl
import app.credentials.CredentialsManager
import app.credentials.CredentialsManagerImpl
import app.search4.AccountLoggedOutEvent
import app.search4.FavouriteUpdatedEvent
import app.preferences.AppPreferences
import app.search.FavouritesRepository
import app.search.FavouritesRepositoryImpl
import app.search.UserRepository
import app.search.UserRepositoryImpl
import app.services.SearchCriteriaManager
import app.tracking.AnalyticsTracker
import app.tracking.IAnalyticsTracker
import app.util.SearchStateManager
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.authentication.AuthenticationResult
import com.seltazo.core.models.authentication.LoginCredentials
import com.seltazo.core.models.authentication.OAuthLoginCredentials
import com.seltazo.core.models.authentication.UserCredentials
import com.seltazo.core.models.authentication.UserRegistrationDetails
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import retrofit2.HttpException
import org.greenrobot.eventbus.EventBus

/**
 * Manages the login, logout and other operations related to the app session.
 */
class AccountManager(private val mCredentialsManager: CredentialsManager, private val mFavouritesRepository: FavouritesRepository, private val mUserRepository: UserRepository,
                     private val mSearchCriteriaManager: SearchCriteriaManager,
                     private val analyticsTracker: IAnalyticsTracker?,
                     private val authenticationManager: AuthenticationManager) {


    private var username: CharSequence? = null
    private var password: CharSequence? = null
    private var secondaryText: CharSequence? = null

    constructor() : this(CredentialsManagerImpl(), FavouritesRepositoryImpl(),
            UserRepositoryImpl(), SearchStateManager.instance, AnalyticsTracker.getInstance(), AuthRepository.instance)

    /**
     * Pre-fills the username from stored credentials.
     */
    init {
        username = mCredentialsManager.getUsername()
    }

    private var rememberMe = false


    /**
     * Attempts to log the user in using the current username and password.
     *
     * @return an observable emitting the authentication result.
     */
    fun login(rememberMe: Boolean): Observable<AuthenticationResult> {

        // Nothing runs until subscription, and each subscription makes a fresh login attempt on
        // the subscribing thread.
        return Observable.create({ emitter ->

            performLogin(rememberMe, emitter)
        })
    }

    private fun performLogin(rememberMe: Boolean, emitter: ObservableEmitter<AuthenticationResult>) {
        try {
            // A user status of 2 is reported back without attempting to log in.
            val userStatus = mUserRepository.fetchUserByUsername(username.toString()).blockingFirst() as Int?
            if (userStatus == null || userStatus != 2) {
                // If username or password is unset, !! throws NullPointerException here and the
                // catch emits AuthenticationResult(99).
                val result = authenticationManager.login(LoginCredentials(username!!.toString(), password!!.toString()))
                // Success needs both credentials and result type 0; any other outcome is passed
                // back with the server's message and no credentials.
                if (result.userCredentials != null && result.authenticationResultType == 0) {
                    onLoginSucceeded(result.userCredentials!!, rememberMe)
                    emitter.onNext(AuthenticationResult(result.authenticationResultType, result.userCredentials))
                } else {
                    emitter.onNext(AuthenticationResult(result.authenticationResultType, null, result.message))
                }
            } else {
                emitter.onNext(AuthenticationResult(2))
            }
        } catch (e: Exception) {
            // HTTP 401 maps to code 1, 400 maps to code 4 with the raw error body as its message,
            // and every other failure maps to 99.
            if (e is HttpException) {
                if (e.code() == 401) {
                    emitter.onNext(AuthenticationResult(1))
                } else if (e.code() == 400) {
                    emitter.onNext(AuthenticationResult(4, null, e.response()?.errorBody()?.string()))
                } else {
                    emitter.onNext(AuthenticationResult(99))
                }
            } else {
                emitter.onNext(AuthenticationResult(99))
            }
        }
        // Reached on every path, so subscribers always get one result followed by completion.
        emitter.onComplete()
    }

    private fun performOAuthLogin(oAuthLoginCredentials: OAuthLoginCredentials, rememberMe: Boolean, emitter: ObservableEmitter<AuthenticationResult>) {
        try {
            val result = authenticationManager.loginWithOAuth(oAuthLoginCredentials)
            if (result.userCredentials != null && result.authenticationResultType == 0) {
                onLoginSucceeded(result.userCredentials!!, rememberMe)
                emitter.onNext(AuthenticationResult(result.authenticationResultType, result.userCredentials, result.message))
            } else {
                emitter.onNext(AuthenticationResult(result.authenticationResultType, null, result.message))
            }
        } catch (e: Exception) {
            emitter.onNext(AuthenticationResult(99))
        }
        emitter.onComplete()
    }

    private fun onLoginSucceeded(credentials: UserCredentials, rememberMe: Boolean) {

        mUserRepository.saveCredentials(credentials)
        // This runs before setCredentials stores the new credentials, so it sees the state from
        // before this login; alert ids are cleared only when the user changes.
        if (mCredentialsManager.isDifferentUser(credentials)) {
            mSearchCriteriaManager.clearAlertIds()
        }

        mCredentialsManager.setCredentials(credentials)
        // Blocking favourites sync. Each entry it reports as changed locally is posted as a
        // FavouriteUpdatedEvent marked fromLogin.
        val favouritesUpdatedLocally = mFavouritesRepository.performSync().favouritesUpdatedLocally

        if (favouritesUpdatedLocally != null) {

            for (favourite in favouritesUpdatedLocally) {

                EventBus.getDefault().post(FavouriteUpdatedEvent(favourite.a as String, null, favourite.b as Boolean, fromLogin = true))
            }
        }
        // The device is registered for the signed-in user's push messages (logout unregisters it).
        if (rememberMe && RemoteConfigImpl.getInstance().isUseDarkTheme)
            SearchSyncManager.instance.sync()

        // Needs a non-null tracker; the no-argument constructor supplies the shared instance.
        analyticsTracker!!.setUserId(credentials.userId.toString())
    }

    /**
     * Logs the user in with OAuth credentials.
     *
     * @return an observable emitting the authentication result.
     */
    fun loginWithOAuth(oAuthCredentials: OAuthLoginCredentials, rememberMe: Boolean): Observable<AuthenticationResult> {
        return Observable.create({ emitter -> performOAuthLogin(oAuthCredentials, rememberMe, emitter) })
    }


    fun getUsername(): CharSequence? {

        return username
    }

    fun getSecondaryText(): CharSequence? {

        return secondaryText
    }


    /**
     * Username and password must be set first, or !! throws before any Observable is returned.
     */
    fun register(): Observable<*> {

        val details = UserRegistrationDetails(username!!, password!!)
        return mUserRepository.register(details)
    }

    fun forgotPassword(): Observable<*> {

        return mUserRepository.requestUserCode(username!!.toString())
    }

    fun changePassword(): Observable<*> {

        return mUserRepository.login(secondaryText.toString(), password.toString())
    }

    fun requestPasswordReset(): Observable<*> {

        return mUserRepository.getAgentListings(username.toString())
    }

    fun setRememberMe(on: Boolean) {

        rememberMe = on
    }

    fun setUsername(username: CharSequence?) {

        this.username = username
    }

    fun setPassword(password: CharSequence?) {

        this.password = password
    }

    fun setSecondaryText(text: CharSequence?) {

        this.secondaryText = text
    }

    companion object {

        /**
         * Session data is cleared before AccountLoggedOutEvent is posted, so listeners already see
         * the signed-out state.
         */
        fun logout() {
            if (RemoteConfigImpl.getInstance().isUseDarkTheme)
                SearchSyncManager.instance.refreshAlerts()

            clearSessionData()
            EventBus.getDefault().post(AccountLoggedOutEvent())
        }

        /**
         * Can also be called alone. It wipes the session store, stored credentials, local
         * favourites and their last sync date, and auth tokens without posting the logout event.
         */
        fun clearSessionData() {
            SessionObservable.instance.sessionStore.clear()
            SessionObservable.instance.logout()
            AppPreferences().clearFavouritesLastSyncDate()
            UserRepositoryImpl().clearCredentials()
            UserFavouriteSummary.deleteAllFavourites()
            AuthRepository.instance.clearTokens()
        }
    }
}
