/*
 * Turns a development map-pin REST result into the app's map marker result. It hands the pins, the
 * search areas and the analytics each to their own mapper.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.exceptions.NotSupportedException
import com.seltazo.core.models.map.MapMarkerResult
import com.seltazo.core.restservice.model.DevelopmentMapPinResult

class DevelopmentMapPinMapper : ThrowingFunction<DevelopmentMapPinResult, MapMarkerResult> {
  @Throws(NotSupportedException::class)
  override fun apply(developmentMapPinResult: DevelopmentMapPinResult): MapMarkerResult {
    // mapPins must be non-null or the !! throws. Null searchAreas map as an empty list, and
    // analytics stay null when absent.
    return MapMarkerResult(
        MapPinMapper().toMapPins(developmentMapPinResult.mapPins!!),
        SearchAreaWithCountListMapper().apply(developmentMapPinResult.searchAreas
            ?: ArrayList()),
        0,
        developmentMapPinResult.totalDevelopments,
        developmentMapPinResult.googleAnalytics?.let { GoogleAnalyticsMapper().apply(it) }
    )
  }
}
