/*
 * Carries the result of sending a contact message: an integer result type, an optional error text
 * and analytics data.
 */
package com.seltazo.core.models.listing

import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

class ContactMessageResult(
        val contactMessageResultType : Int,
        val errorMessage : String?,
        override var googleAnalyticsV4: GoogleAnalyticsV4?) : IGoogleAnalytics
