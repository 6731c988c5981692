/*
 * Gets and stores JWT access and refresh tokens through an authentication service, blocking the
 * calling thread on each RxJava call until the first value arrives. Each login path (OAuth, email
 * and password, stored settings) turns failures into a LoginResult from buildLoginError. It then
 * saves whatever tokens that result carries in shared preferences. getValidAccessToken logs in
 * again or refreshes, depending on whether a refresh token is stored. refreshToken records start
 * and end times as crash-report keys and checks the new access token for a user id before saving.
 * The shared instance is created lazily with a default service and default preferences.
 */
package app.core

import app.credentials.SessionManager
import app.credentials.SessionManager2
import app.lifecycle.ErrorHandlingPresenter
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.reporting.CrashReporter
import app.reporting.ErrorReporter
import app.result.AccountManager
import app.search.AuthenticationService
import app.search.LoginService
import app.util.DateUtils
import app.util.JwtParser
import com.seltazo.App
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.authentication.LoginCredentials
import com.seltazo.core.models.authentication.LoginResult
import com.seltazo.core.models.authentication.OAuthLoginCredentials
import com.seltazo.core.models.authentication.TokenResult
import retrofit2.HttpException
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class AuthRepository(
    private val authenticationService: AuthenticationService,
    private val sharedPreferencesManager: SharedPreferencesManager
) : AuthenticationManager {
    private val tokenStore: SessionManager = SessionManager2(sharedPreferencesManager)
    override val accessToken: String
        get() {
            return sharedPreferencesManager.getJwt()
        }

    override fun clearTokens() {
        // Writing empty strings makes isLoggedIn false, because that check only looks at whether
        // the refresh JWT is non-empty.
        sharedPreferencesManager.setJwt("")
        sharedPreferencesManager.setRefreshJwt("")
    }

    override fun loginWithOAuth(credentials: OAuthLoginCredentials?): LoginResult {
        // Errors are turned into a login result; the call blocks until the first value arrives
        val result =
            (authenticationService.loginWithOAuth(credentials!!.oAuthType, this.accessToken, credentials.oauthAccessToken) as Observable<LoginResult>)
                .subscribeOn(Schedulers.io())
                .onErrorReturn { throwable -> buildLoginError(throwable) }
                .blockingFirst()
        // Runs on failure too. The tokens saved are then TokenResult.nullObject() from
        // buildLoginError, so a failed login overwrites both stored JWTs.
        saveTokens(result.tokens)
        return result
    }

    override fun getValidAccessToken(msg: String?): String {
        val tokens: TokenResult
        // With an empty stored refresh JWT, the code logs in from scratch. With a non-empty one,
        // it refreshes; for example, after clearTokens the next call takes the login branch.
        tokens = if (!isLoggedIn) {
            // If we aren't logged in then we are going to create tokens every time we need them.
            // A session holding stored user credentials logs in with them.
            if (UserManager.instance.sessionManager.isLoggedIn &&
                !UserManager.instance.sessionManager.userCredentials?.token.isNullOrEmpty()
            ) {
                // The stored credential token is passed where loginWithEmail expects the password.
                loginWithEmail(
                    UserManager.instance.sessionManager.userCredentials?.username!!,
                    UserManager.instance.sessionManager.userCredentials?.token!!
                ).tokens
            } else {
                // Without usable session credentials, fetchSettings is called with the current
                // access JWT, and its result supplies the tokens.
                loginWithStoredCredentials().tokens
            }
        } else {
            refreshToken(msg)
        }
        // Whichever branch ran has already saved these tokens to preferences.
        return tokens.accessToken
    }

    override fun login(credentials: LoginCredentials?): LoginResult {
        return loginWithEmail(credentials!!.emailAddress, credentials.password)
    }

    private fun refreshToken(msg: String?): TokenResult {
        // The timestamp is only set as a crash key when formatMillis returns non-null.
        val refreshTimeStarted = DateUtils.formatMillis(System.currentTimeMillis(), "dd/MM/yyyy hh:mm:ss.SSS")
        refreshTimeStarted?.let {
            CrashReporter.getInstance().setCustomKey("REFRESH_TOKEN_START", it)
        }

        // Because of onErrorReturn, blockingFirst yields a TokenResult on failure instead of
        // throwing.
        val tokenResult = (authenticationService.refreshToken(sharedPreferencesManager.getJwt(), sharedPreferencesManager.getRefreshJwt()) as Observable<TokenResult>)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { throwable ->
                CrashReporter.getInstance().log("refreshToken failed when called from $msg")
                CrashReporter.getInstance().setCustomKey("URL", "refresh-token")
                ErrorHandlingPresenter().logError(throwable)

                if (throwable is HttpException) {
                    // A 401 or 403 clears the session and yields null-object tokens, which
                    // saveTokens then writes. Any other failure falls through to the existing
                    // stored tokens; for example, a 500 response rewrites the same two JWTs
                    // unchanged.
                    if (throwable.code() == 401 || throwable.code() == 403) {
                        CrashReporter.getInstance().log("refreshToken called with invalid token")

                        AccountManager.clearSessionData()
                        return@onErrorReturn TokenResult.nullObject()
                    }
                }

                // tells calling method to keep using the existing tokens
                return@onErrorReturn TokenResult(sharedPreferencesManager.getJwt(), sharedPreferencesManager.getRefreshJwt())
            }
            .blockingFirst()!!

        // The check runs before saving, so session data may already be cleared when the new tokens
        // are stored.
        checkTokenValidity(tokenResult)

        saveTokens(tokenResult)

        val refreshTimeFinished = DateUtils.formatMillis(System.currentTimeMillis(), "dd/MM/yyyy hh:mm:ss.SSS")
        refreshTimeFinished?.let {
            CrashReporter.getInstance().setCustomKey("REFRESH_TOKEN_END", it)
        }

        return tokenResult
    }

    private fun saveTokens(result: TokenResult) {
        sharedPreferencesManager.setJwt(result.accessToken)
        sharedPreferencesManager.setRefreshJwt(result.refreshToken)
    }

    /**
     *
     * if tokenStore is reporting that we are logged in and we do not have a real UserId in tokens, we need to remove user details.
     *
     */
    private fun checkTokenValidity(tokenResult: TokenResult) {
        if (tokenStore.isLoggedIn() && !JwtParser.hasUserId(tokenResult.accessToken)) {
            // report incident
            CrashReporter.getInstance()
                .log("user data cleared - fixed bug where tokens were cleared but user still logged in.")
            AccountManager.clearSessionData()
        }
    }

    private fun buildLoginError(throwable: Throwable): LoginResult {
        // Defaults to result type 1. Only an HTTP 403 changes it, to 5, and sets the message to
        // the error body text; a 401 is just logged. Other HTTP errors also go to
        // ErrorHandlingPresenter.onError.
        val result = LoginResult(null, TokenResult.nullObject(), GoogleAnalyticsV4(), authenticationResultType = 1)

        if (throwable is HttpException) {
            if (throwable.code() == 401) {
                logError(throwable)
            } else if (throwable.code() == 403) {
                result.authenticationResultType = 5
                // Reading errorBody().string() consumes the body. The message stays null if there
                // is no response or no error body.
                result.message = throwable.response()?.errorBody()?.string()
            } else {
                // Regular error handling
                ErrorHandlingPresenter()
                    .onError(throwable)
                logError(throwable)
            }
        } else {
            logError(throwable)
        }
        return result
    }

    private fun logError(throwable: Throwable) {
        // The throwable is wrapped in a new Exception whose message names this class and keeps the
        // original as its cause.
        ErrorReporter.getInstance().logError(
            Exception(
                String.format(
                    "'%s' error in %s",
                    throwable.message,
                    AuthRepository::class.java.name
                ), throwable
            ),
            TAG,
            App.currentActivityHolder
        )
    }

    /**
     * Logged-in state comes only from a non-empty stored refresh JWT; the access JWT is not
     * checked.
     */
    private val isLoggedIn: Boolean
        get() = sharedPreferencesManager.getRefreshJwt().isNotEmpty()

    private fun loginWithStoredCredentials(): LoginResult {
        val result = (authenticationService.fetchSettings(sharedPreferencesManager.getJwt()) as Observable<LoginResult>)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { throwable -> buildLoginError(throwable) }
            .blockingFirst()
        saveTokens(result.tokens)
        return result
    }

    private fun loginWithEmail(email: String, password: String): LoginResult {
        val result = (authenticationService.loginWithCredentials(email, password, this.accessToken) as Observable<LoginResult>)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { throwable -> buildLoginError(throwable) }
            .blockingFirst()
        saveTokens(result.tokens)
        return result
    }

    companion object {
        private val TAG = AuthRepository::class.java.simpleName
        @get:Synchronized
        val instance by lazy {
            createInstance()
        }


        private fun createInstance(): AuthenticationManager {
            return AuthRepository()
        }
    }
    /**
     * Supplies the default service and preferences that createInstance relies on.
     */
    constructor() : this(LoginService(), AppPreferences())
}
