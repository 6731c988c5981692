/*
 * Converts an area-suggestion response into a list of core SearchArea values paired with mapped
 * analytics data. apply only delegates to toResponse, which maps each suggestion through
 * toSearchArea. toSearchArea in turn converts the area enum back into a numeric type id through
 * toSearchAreaType. A missing or empty suggestion list gives an empty list, and missing analytics
 * give a null analytics field.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.AreaSuggestionWithCount
import com.seltazo.core.restservice.model.AreaSuggestionsWithCountResponse
import com.seltazo.core.restservice.model.AreaType

class AreaSuggestionsResponseMapper : ThrowingFunction<AreaSuggestionsWithCountResponse, ResponseWithGoogleAnalytics<ArrayList<SearchArea>>> {
    override fun apply(t: AreaSuggestionsWithCountResponse): ResponseWithGoogleAnalytics<ArrayList<SearchArea>> {
        return toResponse(t)
    }

    /**
     * Builds the five-argument SearchArea from the numeric type id, id, name and property count,
     * and always passes false as the last argument.
     */
    private fun toSearchArea(searchArea: AreaSuggestionWithCount): SearchArea {
        return SearchArea(
                toSearchAreaType(searchArea.areaType),
                searchArea.id,
                searchArea.name,
                searchArea.propertyCount,
                false
            )
    }

    /**
     * Reverse of ApiEnumMapper.toAreaType with the same numbers, e.g. City gives 3 and Place gives
     * 8. Country has no branch, so a Country suggestion reaches else and the whole response
     * mapping throws RuntimeException.
     */
    private fun toSearchAreaType(areaType: AreaType): Int {
        return when(areaType) {
            AreaType.City -> 3
            AreaType.Alias -> 7
            AreaType.Province -> 5
            AreaType.Suburb -> 1
            AreaType.Extension -> 9
            AreaType.Place -> 8
            else -> throw RuntimeException("AreaType not mapped")
        }
    }

    fun toResponse(searchAreasWithCount: AreaSuggestionsWithCountResponse): ResponseWithGoogleAnalytics<ArrayList<SearchArea>> {
        val searchAreas: ArrayList<SearchArea> = ArrayList()

        if (searchAreasWithCount.areaSuggestions != null && searchAreasWithCount.areaSuggestions!!.isNotEmpty()) {
            searchAreasWithCount.areaSuggestions!!.forEach { searchArea: AreaSuggestionWithCount ->
                searchAreas.add(toSearchArea(searchArea))
            }
        }

        val analytics: com.seltazo.core.models.analytics.GoogleAnalyticsV4? =
            if (searchAreasWithCount.googleAnalytics != null)
                GoogleAnalyticsMapper().toGoogleAnalytics(searchAreasWithCount.googleAnalytics!!)
            else
                null

        return ResponseWithGoogleAnalytics(searchAreas, analytics)
    }
}
