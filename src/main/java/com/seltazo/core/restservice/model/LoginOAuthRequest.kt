/*
 * Holds an OAuth login request that pairs a provider type with its access token, mapped to JSON
 * through Gson.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Neither parameter has a default, so both must be passed, though accessToken may be null.
 */
data class LoginOAuthRequest (
        @field:SerializedName("provider")
        var provider: OAuthRequestType,
        @field:SerializedName("accessToken")
        var accessToken: String?) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
