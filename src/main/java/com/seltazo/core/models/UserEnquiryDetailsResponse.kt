/*
 * Holds one page of enquiry details returned to the app, together with the analytics payload
 * required by IGoogleAnalytics and an optional total count.
 */
package com.seltazo.core.models

import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

data class UserEnquiryDetailsResponse(
        var userEnquiryDetails: MutableList<UserEnquiryDetail>?,
        override var googleAnalyticsV4: GoogleAnalyticsV4?,
        var totalResults: Int? = null
) : IGoogleAnalytics
