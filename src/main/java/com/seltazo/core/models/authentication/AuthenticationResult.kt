/*
 * Pairs an authentication outcome code with optional credentials and a message.
 */
package com.seltazo.core.models.authentication

data class AuthenticationResult(
        val resultType: Int,
        val userCredentials: UserCredentials? = null,
        val message: String? = null
)
