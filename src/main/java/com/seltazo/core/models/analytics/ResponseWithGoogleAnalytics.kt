package com.seltazo.core.models.analytics

/**
 * Wraps a value together with its [GoogleAnalyticsV4] data.
 */
class ResponseWithGoogleAnalytics<T>(
    var value: T? = null,
    override var googleAnalyticsV4: GoogleAnalyticsV4?
) : GoogleAnalyticsModel(googleAnalyticsV4)
