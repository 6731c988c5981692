/*
 * Maps a suburb lookup response into a SearchArea wrapped together with its optional analytics.
 * toResponse extracts the suburb, builds the SearchArea through toSearchArea, and converts any
 * analytics with a new GoogleAnalyticsMapper. apply delegates to toResponse.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.FullSuburb
import com.seltazo.core.restservice.model.SuburbResponse

class SuburbResponseMapper : ThrowingFunction<SuburbResponse, ResponseWithGoogleAnalytics<SearchArea>> {
    fun toResponse(suburbResponse: SuburbResponse): ResponseWithGoogleAnalytics<SearchArea> {
        // The response must carry a suburb, otherwise !! throws NullPointerException.
        val suburb = suburbResponse.suburb!!

        val searchArea = toSearchArea(suburb)
        // The analytics half is null when the response has no googleAnalytics.
        return ResponseWithGoogleAnalytics(
                searchArea,
                if (suburbResponse.googleAnalytics != null) GoogleAnalyticsMapper().toGoogleAnalytics(suburbResponse.googleAnalytics!!) else null)
    }

    override fun apply(suburbResponse: SuburbResponse): ResponseWithGoogleAnalytics<SearchArea> {
        return toResponse(suburbResponse)
    }

    fun toSearchArea(suburb: FullSuburb): SearchArea {
        val suburbId = suburb.id
        val suburbName = suburb.name
        // A suburb without a city yields cityId 0 and cityName null.
        val cityId = if (suburb.city != null) suburb.city!!.id else 0
        val cityName = if (suburb.city != null) suburb.city!!.name else null
        // Location conversion is delegated to ListingModelMapper.toCoordinates.
        val coordinates = ListingModelMapper.toCoordinates(suburb.location)
        val isExtension = suburb.isExtension

        return SearchArea(1, suburbId, suburbName, cityId, cityName, coordinates, 0, isExtension)
    }
}
