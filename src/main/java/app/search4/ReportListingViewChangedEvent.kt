package app.search4

import com.seltazo.core.restservice.model.enums.ReporterTypeEnum

/**
 * Moves the report-listing wizard to a tab, with the reason chosen so far and, when known, who is
 * reporting.
 */
class ReportListingViewChangedEvent(
    val tab: Int,
    val reasonCode: Int? = null,
    val reporterType: ReporterTypeEnum? = null
)
