package logging

/**
 * The error reporter; one class, kept in app.reporting.
 */
typealias ErrorReporter = app.reporting.ErrorReporter
