package events

/**
 * A report-listing wizard step (tab, reason, reporter type); one class, kept in app.search4.
 */
typealias ReportCategorySelectedEvent = app.search4.ReportListingViewChangedEvent
