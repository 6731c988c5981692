/*
 * Base class that only stores the nullable GoogleAnalyticsV4 that IGoogleAnalytics requires.
 */
package com.seltazo.core.models.analytics

open class GoogleAnalyticsModel(
    override var googleAnalyticsV4: GoogleAnalyticsV4?
) : IGoogleAnalytics
