/*
 * Reports whether sending a user activation succeeded, with a non-null message.
 */
package com.seltazo.core.models.authentication

data class SendUserActivationResult (
        val isSuccess: Boolean,
        val message: String
)
