package analytics

/**
 * The app's analytics logger; one type, kept in app.di (AnalyticsTrackers).
 */
typealias AnalyticsLoggerProvider = app.di.AnalyticsTrackers
