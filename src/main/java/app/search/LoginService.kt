/*
 * Builds the login, token refresh and app-settings requests on APIClient. Each call creates a new
 * client with either the authenticated or the unauthenticated interceptor and then an AuthService
 * from it. It turns the single response into an Observable and maps it with LoginResultMapper or
 * RefreshTokenMapper. No state is kept between calls beyond the shared configuration.
 */
package app.search

import api.AuthService
import app.credentials.SessionManager
import app.interceptors.AuthenticatedInterceptor
import app.interceptors.UnauthenticatedInterceptor
import app.mapping.LoginResultMapper
import app.mapping.RefreshTokenMapper
import app.network.APIClient
import app.network.RestServiceConfiguration
import app.network.ServerConfig
import app.network.appVersion
import app.preferences.AppPreferences
import com.seltazo.core.restservice.model.LoginOAuthRequest
import com.seltazo.core.restservice.model.LoginUserRequest
import com.seltazo.core.restservice.model.OAuthRequestType
import com.seltazo.core.restservice.model.RefreshTokenRequest
import io.reactivex.Observable

/**
 * The default configuration is built from app preferences once per instance and shared by every
 * client this service creates.
 */
class LoginService(
    private val restServiceConfiguration: RestServiceConfiguration = ServerConfig.create(AppPreferences())
) : LoginGateway {
    /**
     * A new client is built on every call; the only difference between the two helpers is the
     * interceptor attached.
     */
    private fun authenticatedClient() = APIClient.create(restServiceConfiguration, AuthenticatedInterceptor())
    private fun unauthenticatedClient() = APIClient.create(restServiceConfiguration, UnauthenticatedInterceptor())

    /**
     * This call uses the unauthenticated client and sends only the app's version code and the
     * session's device id.
     */
    override fun fetchSettings(key: String?): Observable<*> =
        unauthenticatedClient()
            .createService(AuthService::class.java)
            .loginApp(restServiceConfiguration.appVersion, SessionManager.instance.getDeviceId())
            .toObservable()
            .map(LoginResultMapper())

    /**
     * Only refreshToken is placed in the request; token is not passed on.
     */
    override fun refreshToken(token: String?, refreshToken: String?): Observable<*> =
        authenticatedClient()
            .createService(AuthService::class.java)
            .refreshToken(RefreshTokenRequest(refreshToken))
            .toObservable()
            .map(RefreshTokenMapper())

    /**
     * An unsupported type throws synchronously instead of returning an error Observable, so
     * callers must catch it around the call itself.
     */
    override fun loginWithOAuth(type: Int, token: String?, oAuthToken: String?): Observable<*> {
        // Only type 1 (Google sign-in) is supported
        if (type != 1)
            throw  IllegalArgumentException("Invalid OAuth type")

        val oAuthRequestType = OAuthRequestType.Google
        return authenticatedClient()
            .createService(AuthService::class.java)
            .loginOAuth(LoginOAuthRequest(oAuthRequestType, oAuthToken))
            .toObservable()
            .map(LoginResultMapper())
    }

    /**
     * Only username and password are sent; the third argument is not passed on.
     */
    override fun loginWithCredentials(username: String?, password: String?, unused: String?): Observable<*> =
        authenticatedClient()
            .createService(AuthService::class.java)
            .loginUser(LoginUserRequest(username, password))
            .toObservable()
            .map(LoginResultMapper())
}
