/*
 * Reduces a provinces response to a single core SearchArea with type id 5, built from the first
 * province only and paired with mapped analytics. apply delegates to toResponse, which returns
 * null when the province list is missing or empty.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.FullProvince
import com.seltazo.core.restservice.model.ProvincesResponse

class ProvincesResponseMapper : ThrowingFunction<ProvincesResponse, ResponseWithGoogleAnalytics<SearchArea?>?> {
    /**
     * A missing country gives parent id 0 and a null parent name. The property count is 0 and the
     * last argument is false.
     */
    private fun toSearchArea(province: FullProvince): SearchArea? {
        return SearchArea(
            5,
            province.id,
            province.name,
            province.country?.id ?: 0,
            province.country?.name,
            ListingModelMapper.toCoordinates(province.location),
            0,
            false
        )
    }

    /**
     * Any provinces after index 0 are ignored, so a list of three provinces yields only the first.
     * On a null or empty list the analytics are dropped too, because the whole result is null.
     */
    fun toResponse(provincesResponse: ProvincesResponse): ResponseWithGoogleAnalytics<SearchArea?>? {
        if (provincesResponse.provinces != null && provincesResponse.provinces!!.isNotEmpty()) {
            val searchArea =
                toSearchArea(provincesResponse.provinces!![0])
            val analytics: GoogleAnalyticsV4? =
                if (provincesResponse.googleAnalytics != null)
                    GoogleAnalyticsMapper().toGoogleAnalytics(provincesResponse.googleAnalytics!!)
                else
                    null
            return ResponseWithGoogleAnalytics(
                searchArea,
                analytics
            )
        }
        return null
    }

    override fun apply(t: ProvincesResponse): ResponseWithGoogleAnalytics<SearchArea?>? {
        return this.toResponse(t)
    }
}
