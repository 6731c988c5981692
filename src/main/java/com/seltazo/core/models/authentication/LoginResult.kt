/*
 * Mutable login result that combines credentials, tokens, the analytics data required by
 * IGoogleAnalytics, and a message. authenticationResultType defaults to SUCCESS unless it is set.
 */
package com.seltazo.core.models.authentication

import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

data class LoginResult (

        var userCredentials: UserCredentials?,

        var tokens: TokenResult,

        override var googleAnalyticsV4: GoogleAnalyticsV4?,

        var message: String? = null,

        @AuthenticationResultType
        var authenticationResultType: Int = AuthenticationResultType.SUCCESS

): IGoogleAnalytics
