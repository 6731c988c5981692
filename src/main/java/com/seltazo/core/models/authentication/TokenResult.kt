/*
 * Holds an access and refresh token pair, and nullObject() gives one with both tokens empty.
 */
package com.seltazo.core.models.authentication

data class TokenResult(
        var accessToken: String,
        var refreshToken: String
) {
    companion object {

        fun nullObject(): TokenResult {
            return TokenResult("", "")
        }
    }
}
