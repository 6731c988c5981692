/*
 * Converts a suburbs-with-count response into a list of core SearchArea values with type id 1,
 * plus mapped analytics. The response overload of toResponse only unpacks the suburbs list and the
 * REST analytics object, then passes them to the list overload. That overload maps each suburb
 * through toSearchArea and converts the analytics when present; apply calls the response overload.
 * A null or empty list yields an empty list.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.GoogleAnalyticsV4
import com.seltazo.core.restservice.model.SuburbWithCount
import com.seltazo.core.restservice.model.SuburbsWithCountResponse

class SuburbsWithCountResponseMapper : ThrowingFunction<SuburbsWithCountResponse, ResponseWithGoogleAnalytics<ArrayList<SearchArea>>> {
    override fun apply(t: SuburbsWithCountResponse): ResponseWithGoogleAnalytics<ArrayList<SearchArea>> {
        return this.toResponse(t)
    }

    fun toResponse(searchAreasResponse: SuburbsWithCountResponse): ResponseWithGoogleAnalytics<ArrayList<SearchArea>> {
        return this.toResponse(
            searchAreasResponse.suburbs,
            searchAreasResponse.googleAnalytics
        )
    }

    /**
     * location and count must be non-null, or !! throws NullPointerException. Coordinates are
     * converted with CoordinatesMapper, and the city id and name fill the parent positions.
     */
    fun toSearchArea(searchArea: SuburbWithCount): SearchArea {
        return SearchArea(
            1,
            searchArea.id,
            searchArea.name,
            searchArea.cityId,
            searchArea.cityName,
            CoordinatesMapper().mapCoordinates(searchArea.location!!),
            searchArea.count!!,
            searchArea.isExtension
        )
    }

    /**
     * Can be called directly with a suburb list and analytics that are not wrapped in a response.
     * The REST GoogleAnalyticsV4 parameter is converted to the core type of the same name.
     */
    fun toResponse(searchAreas: List<SuburbWithCount>?, googleAnalytics: GoogleAnalyticsV4?): ResponseWithGoogleAnalytics<ArrayList<SearchArea>> {
        val areas: ArrayList<SearchArea> = ArrayList()

        if (searchAreas != null && searchAreas.isNotEmpty()) {
            searchAreas.forEach { searchArea ->
                areas.add(toSearchArea(searchArea))
            }
        }

        val analytics: com.seltazo.core.models.analytics.GoogleAnalyticsV4? =
            if (googleAnalytics != null)
                GoogleAnalyticsMapper().toGoogleAnalytics(googleAnalytics)
            else
                null

        return ResponseWithGoogleAnalytics(areas, analytics)
    }
}
