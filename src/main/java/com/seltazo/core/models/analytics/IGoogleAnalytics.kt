package com.seltazo.core.models.analytics

/**
 * The interface for all Google Analytics V4 Models
 */
interface IGoogleAnalytics {
    /**
     * Null when a model has no analytics data attached.
     */
    var googleAnalyticsV4: GoogleAnalyticsV4?
}
