package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both arguments must be passed, though accessToken may be null.
 */
data class LoginOAuthRequest (
        @field:c_2("provider")
        var provider: OAuthRequestType,
        @field:c_2("accessToken")
        var accessToken: String?) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
