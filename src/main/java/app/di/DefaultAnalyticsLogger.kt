package app.di

/**
 * The app's analytics logger; one type, kept in app.di (AnalyticsTrackers).
 */
typealias DefaultAnalyticsLogger = AnalyticsTrackers
