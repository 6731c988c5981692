package app.tracking

/**
 * The crash and diagnostics reporter; one type, kept in app.reporting (ErrorReporter).
 */
typealias AnalyticsTracker = app.reporting.ErrorReporter
