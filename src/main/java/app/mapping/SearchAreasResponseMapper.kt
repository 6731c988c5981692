/*
 * Converts a search-areas response into a list of core SearchArea values plus mapped analytics,
 * with optional filtering. Each area goes through one SearchAreaMapper created per call. When the
 * constructor flag onlySuburbsWithProperties is set, unwanted areas are dropped before mapping. A
 * missing or empty list gives an empty result.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.SearchArea as CoreSearchArea
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.AreaType
import com.seltazo.core.restservice.model.SearchArea
import com.seltazo.core.restservice.model.SearchAreasResponse

/**
 * The flag defaults to false, which keeps every area in its original order.
 */
class SearchAreasResponseMapper(private val onlySuburbsWithProperties: Boolean = false) : ThrowingFunction<SearchAreasResponse, ResponseWithGoogleAnalytics<ArrayList<CoreSearchArea>>> {
    override fun apply(t: SearchAreasResponse): ResponseWithGoogleAnalytics<ArrayList<CoreSearchArea>> {
        return toResponse(t)
    }

    fun toResponse(searchAreasResponse: SearchAreasResponse): ResponseWithGoogleAnalytics<ArrayList<CoreSearchArea>> {
        val coreSearchAreas: ArrayList<CoreSearchArea> = ArrayList()

        if (searchAreasResponse.searchAreas != null && searchAreasResponse.searchAreas!!.isNotEmpty()) {
            val searchAreaMapper = SearchAreaMapper()

            // With the flag set, && binds tighter than ||. An area is therefore skipped when its
            // count is 0 or less, or when it is neither Suburb nor Extension: a City with 10
            // properties is dropped, a Suburb with 0 is dropped, and an Extension with 3 is kept.
            // propertyCount is read with !! first, so a null count throws even for non-suburbs.
            searchAreasResponse.searchAreas!!.forEach { searchArea: SearchArea ->
                if (onlySuburbsWithProperties) {
                    // Keep only suburbs and extensions that have properties
                    if (searchArea.propertyCount!! <= 0 || searchArea.areaType != AreaType.Suburb && searchArea.areaType != AreaType.Extension) {
                        // return@forEach skips only this element, like continue; a plain return
                        // would leave toResponse.
                        return@forEach
                    }
                }

                coreSearchAreas.add(searchAreaMapper.toSearchArea(searchArea))
            }
        }

        val analytics: GoogleAnalyticsV4? =
            if (searchAreasResponse.googleAnalytics != null)
                GoogleAnalyticsMapper().toGoogleAnalytics(searchAreasResponse.googleAnalytics!!)
            else
                null

        return ResponseWithGoogleAnalytics(coreSearchAreas, analytics)
    }
}
