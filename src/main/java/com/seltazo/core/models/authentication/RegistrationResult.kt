/*
 * Reports whether registration succeeded, with a non-null message.
 */
package com.seltazo.core.models.authentication

data class RegistrationResult (
        val isSuccess: Boolean,
        val message: String
)
