package ub

/**
 * The crash and diagnostics reporter; one type, kept in app.reporting.
 */
typealias ErrorReporter = app.reporting.ErrorReporter
