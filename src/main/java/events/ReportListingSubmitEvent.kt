package events

/**
 * The report's submit tap, heard by the report form to send it; one class, kept in app.search4.
 */
typealias ReportListingSubmitEvent = app.search4.ReportReadyEvent
