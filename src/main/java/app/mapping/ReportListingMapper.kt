/*
 * Converts a REST report-listing response into the core model. A null text becomes an empty
 * string, and analytics are mapped only when present.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.listing.ReportListingResponse

class ReportListingMapper : ThrowingFunction<com.seltazo.core.restservice.model.ReportListingResponse, ReportListingResponse> {
  override fun apply(reportListingResponse: com.seltazo.core.restservice.model.ReportListingResponse): ReportListingResponse {
    return ReportListingResponse(
        reportListingResponse.isSuccess,
        reportListingResponse.text ?: "",
        reportListingResponse.googleAnalytics?.let { GoogleAnalyticsMapper().apply(it) }
    )
  }
}
