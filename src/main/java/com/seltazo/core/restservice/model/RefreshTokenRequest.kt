/*
 * Wraps one nullable refresh token, sent as the JSON field "refreshToken". It has no default
 * value, so callers must pass one, even if it is null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Refresh Token request
 */
@Suppress("MemberVisibilityCanBePrivate")
data class RefreshTokenRequest(

    /**
     * Refresh token
     */
    @SerializedName("refreshToken") var refreshToken: String?) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
