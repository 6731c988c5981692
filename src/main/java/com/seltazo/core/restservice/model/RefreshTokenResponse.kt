/*
 * Holds the access and refresh tokens read from JSON. Both default to null, so a missing field
 * leaves its property null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Refresh token response
 */
@Suppress("MemberVisibilityCanBePrivate")
data class RefreshTokenResponse(

    /**
     * Access token
     */
    @SerializedName("accessToken") var accessToken: String? = null,

    /**
     * Refresh token
     */
    @SerializedName("refreshToken") var refreshToken: String? = null) : Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while it stays unchanged.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
