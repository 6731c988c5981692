/*
 * Carries the non-null email address and password for signing in.
 */
package com.seltazo.core.models.authentication

data class LoginCredentials(
        val emailAddress: String,
        val password: String
)
