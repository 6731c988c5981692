/*
 * Declares the Retrofit auth calls: an app-level login identified by two headers, user login,
 * OAuth login and token refresh. Each is a POST answered by one response through an RxJava Single.
 */
package api

import com.seltazo.core.restservice.model.LoginOAuthRequest
import com.seltazo.core.restservice.model.LoginResponse
import com.seltazo.core.restservice.model.LoginUserRequest
import com.seltazo.core.restservice.model.RefreshTokenRequest
import com.seltazo.core.restservice.model.RefreshTokenResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthService {

    /**
     * Sends no body. The context id and user id travel only as headers, in the same way as
     * getAppVersionExpired in AppService.
     */
    @POST("mobile/v21/auth/login-app")
    fun loginApp(@Header("P24-UIContextId") uIContextIdHeader: Int, @Header("P24-UniqueUserId") uniqueUserIdHeader: String?): Single<LoginResponse>

    @POST("mobile/v21/auth/login-user")
    fun loginUser(@Body loginUserRequest: LoginUserRequest?): Single<LoginResponse>

    @POST("mobile/v21/auth/login-oauth")
    fun loginOAuth(@Body loginOAuthRequest: LoginOAuthRequest?): Single<LoginResponse>

    /**
     * Returns a RefreshTokenResponse, unlike the three login calls, which return a LoginResponse.
     */
    @POST("mobile/v21/auth/refresh-token")
    fun refreshToken(@Body refreshTokenRequest: RefreshTokenRequest?): Single<RefreshTokenResponse>
}
