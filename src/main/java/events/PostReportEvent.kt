package events

/**
 * The report's submit tap, posted by the report dialog; one class, kept in app.search4.
 */
typealias PostReportEvent = app.search4.ReportReadyEvent
