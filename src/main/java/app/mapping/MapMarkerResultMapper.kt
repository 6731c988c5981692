/*
 * Turns a map pin REST result into a MapMarkerResult, handing pins, search areas and analytics to
 * their own mappers.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.exceptions.NotSupportedException
import com.seltazo.core.models.map.MapMarkerResult
import com.seltazo.core.restservice.model.ListingMapPinResult

class MapMarkerResultMapper : ThrowingFunction<ListingMapPinResult, MapMarkerResult> {

    @Throws(NotSupportedException::class)
    override fun apply(listingMapPinResults: ListingMapPinResult): MapMarkerResult {
        val mapPinMapper = MapPinMapper()
        // The pins list and the mapped and total counts are force-unwrapped, so a null in any of
        // them throws. Null areas become an empty list, and missing analytics stay null.
        val mapPins = mapPinMapper.toMapPins(listingMapPinResults.listingMapPins!!)
        return MapMarkerResult(
            mapPins, SearchAreaWithCountListMapper().toSearchAreas(listingMapPinResults.areas ?: arrayListOf()),
            listingMapPinResults.mappedListings!!,
            listingMapPinResults.totalListings!!,
            listingMapPinResults.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }
        )
    }
}
