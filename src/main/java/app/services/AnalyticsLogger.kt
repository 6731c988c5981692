package app.services

/**
 * The analytics calls the app makes; one type, kept in app.analytics.
 */
typealias AnalyticsLogger = app.analytics.AnalyticsLogger
