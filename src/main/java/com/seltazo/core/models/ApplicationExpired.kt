/*
 * Immutable expiry status: flags, optional message, days remaining and OS support.
 */
package com.seltazo.core.models

data class ApplicationExpired(
        val expire: Boolean,
        val message: String?,
        val isExpired: Boolean,
        val daysToExpire: Int,
        val isOsSupported: Boolean
)
