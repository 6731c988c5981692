package app.analytics

/**
 * The app's analytics logger; one type, kept in app.di (AnalyticsTrackers).
 */
typealias AppAnalyticsLogger = app.di.AnalyticsTrackers
