/*
 * Maps a ReportDevelopmentResponse to a ReportListingResponse. The success flag is copied and
 * missing text is replaced with an empty string. Analytics is mapped only when it is present and
 * is otherwise left null.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.listing.ReportListingResponse
import com.seltazo.core.restservice.model.ReportDevelopmentResponse

class ReportListingResponseMapper :
	ThrowingFunction<ReportDevelopmentResponse, ReportListingResponse> {
	override fun apply(reportListingResponse: ReportDevelopmentResponse): ReportListingResponse {
		return map(reportListingResponse)
	}

	fun map(reportListingResponse: ReportDevelopmentResponse): ReportListingResponse {
		return ReportListingResponse(
			reportListingResponse.isSuccess, reportListingResponse.text ?: "",
			reportListingResponse.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }
		)
	}
}
