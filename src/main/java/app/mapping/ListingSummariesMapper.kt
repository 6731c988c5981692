/*
 * Maps a ListingSummariesResponse to IMapResult items using toSearchResults, inherited from
 * ListingResultMapper. It passes through the distinct flag chosen at construction and attaches the
 * converted analytics.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.ListingSummariesResponse

class ListingSummariesMapper(private val distinct: Boolean = false) : ListingResultMapper(), ThrowingFunction<Any, Any> {

    override fun apply(listingSummariesResponse: Any): ResponseWithGoogleAnalytics<List<IMapResult>> {
        return mapListings(listingSummariesResponse as ListingSummariesResponse)
    }

    fun mapListings(listingSummaries: ListingSummariesResponse): ResponseWithGoogleAnalytics<List<IMapResult>> {
        // A null listings list throws here.
        val mappedData = toSearchResults(listingSummaries.listings!!, distinct)
        return ResponseWithGoogleAnalytics(mappedData, listingSummaries.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }
}
