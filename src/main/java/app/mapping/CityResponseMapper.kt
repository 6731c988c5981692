/*
 * Converts a single-city response into one core SearchArea plus mapped analytics; apply just
 * delegates to toResponse.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.SearchArea as CoreSearchArea
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.CityResponse

class CityResponseMapper : ThrowingFunction<CityResponse, ResponseWithGoogleAnalytics<CoreSearchArea>> {
    override fun apply(t: CityResponse): ResponseWithGoogleAnalytics<CoreSearchArea> {
        return toResponse(t)
    }

    /**
     * city must be non-null, since each !! access throws NullPointerException otherwise. A missing
     * province gives parent id 0 and a null parent name, and the property count is fixed at 0.
     * Coordinates come from ListingModelMapper.toCoordinates, and analytics are mapped only when
     * present.
     */
    fun toResponse(cityResponse: CityResponse): ResponseWithGoogleAnalytics<CoreSearchArea> {
        val coreSearchArea =
            CoreSearchArea(
                1,
                cityResponse.city!!.id,
                cityResponse.city!!.name,
                cityResponse.city!!.province?.id ?: 0,
                cityResponse.city!!.province?.name,
                ListingModelMapper.toCoordinates(cityResponse.city!!.location),
                0, false)

        val analytics: GoogleAnalyticsV4? =
            if (cityResponse.googleAnalytics != null)
                GoogleAnalyticsMapper().toGoogleAnalytics(cityResponse.googleAnalytics!!)
            else
                null

        return ResponseWithGoogleAnalytics(coreSearchArea, analytics)
    }
}
