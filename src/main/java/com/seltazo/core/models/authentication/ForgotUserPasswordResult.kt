/*
 * Reports whether a forgot-password request succeeded, with a non-null message.
 */
package com.seltazo.core.models.authentication

data class ForgotUserPasswordResult(
        val isSuccess: Boolean,
        val message: String
)
