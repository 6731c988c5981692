/*
 * Turns a SearchAreasResponse into a list of SearchAreaItem adapter entries with analytics.
 * SearchAreasResponseMapper maps the areas, and each area is wrapped in a SearchAreaItem. The
 * analytics are mapped from the original response rather than from that mapper's result.
 */
package app.mapping

import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.SearchAreasResponse
import app.adapters.SearchAreaItem
import ke.ThrowingFunction

class SearchAreasMapper : ThrowingFunction<Any, Any> {

    private var areaMapper: SearchAreasResponseMapper = SearchAreasResponseMapper()

    fun toSearchAreas(searchAreas: SearchAreasResponse): ResponseWithGoogleAnalytics<List<SearchAreaItem>> {
        // map search areas
        val areasWithAnalytics: ResponseWithGoogleAnalytics<out List<SearchArea>> = areaMapper.toResponse(searchAreas)

        // convert search areas to search area items
        val areas: MutableList<SearchAreaItem> = ArrayList<SearchAreaItem>()
        // A null or empty area list yields an empty item list, so the caller always gets a list.
        if (!areasWithAnalytics.value.isNullOrEmpty()) {
            for (item: SearchArea in areasWithAnalytics.value!!) {
                areas.add(SearchAreaItem(item))
            }
        }

        // map analytics
        val analytics = searchAreas.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }

        return ResponseWithGoogleAnalytics(areas, analytics);
    }

    override fun apply(t: Any): Any {
        // map search areas response
        return toSearchAreas(t as SearchAreasResponse)
    }
}
