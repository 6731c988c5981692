package api

import com.seltazo.core.restservice.model.LoginOAuthRequest
import com.seltazo.core.restservice.model.LoginResponse
import com.seltazo.core.restservice.model.LoginUserRequest
import com.seltazo.core.restservice.model.RefreshTokenRequest
import com.seltazo.core.restservice.model.RefreshTokenResponse

interface AuthService {

    /**
     * Sends no body; the caller's identity travels in two header keys.
     */
    @ih.o_2("mobile/v21/auth/login-app")
    fun loginApp(@ih.i_2("P24-UIContextId") uIContextIdHeader: Int, @ih.i_2("P24-UniqueUserId") uniqueUserIdHeader: String?): fe.p_2<LoginResponse>

    /**
     * Takes the credentials as a body and returns the same response type as the app login.
     */
    @ih.o_2("mobile/v21/auth/login-user")
    fun loginUser(@ih.a_2 loginUserRequest: LoginUserRequest?): fe.p_2<LoginResponse>

    @ih.o_2("mobile/v21/auth/login-oauth")
    fun loginOAuth(@ih.a_2 loginOAuthRequest: LoginOAuthRequest?): fe.p_2<LoginResponse>

    /**
     * Returns its own refresh response type, not LoginResponse.
     */
    @ih.o_2("mobile/v21/auth/refresh-token")
    fun refreshToken(@ih.a_2 refreshTokenRequest: RefreshTokenRequest?): fe.p_2<RefreshTokenResponse>
}
