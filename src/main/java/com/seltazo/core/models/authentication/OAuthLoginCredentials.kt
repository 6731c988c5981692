/*
 * Pairs an OAuthType provider code with that provider's access token.
 */
package com.seltazo.core.models.authentication

data class OAuthLoginCredentials(
        @OAuthType
        val oAuthType: Int,
        val oauthAccessToken: String
)
