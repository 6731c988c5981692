package app.search4

import com.seltazo.core.restservice.model.enums.ReporterTypeEnum

/**
 * Moves the report-listing wizard to a tab, with the reason chosen so far and who is reporting;
 * either may be null when the posting step does not set it.
 */
class ReportListingViewChangedEvent(
    val tab: Int,
    val reasonCode: Int?,
    val reporterType: ReporterTypeEnum?
)
