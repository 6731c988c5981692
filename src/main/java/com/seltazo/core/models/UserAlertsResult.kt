/*
 * Data holder returning alert SearchCriteria and a region SearchCriteria, with analytics data
 * exposed through IGoogleAnalytics.
 */
package com.seltazo.core.models

import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

data class UserAlertsResult(
        var userAlerts: List<SearchCriteria>,
        var regionCriteria: SearchCriteria,
        override var googleAnalyticsV4: GoogleAnalyticsV4?
) : IGoogleAnalytics
