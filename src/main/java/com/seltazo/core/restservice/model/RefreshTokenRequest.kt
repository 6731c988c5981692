package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Refresh Token request
 */
@Suppress("MemberVisibilityCanBePrivate")
data class RefreshTokenRequest(

    /**
     * Refresh token
     */
    @c_2("refreshToken") var refreshToken: String?) : Serializable {

    /**
     * refreshToken is nullable but has no default, so callers must pass it explicitly.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
