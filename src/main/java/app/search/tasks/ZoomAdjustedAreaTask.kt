/*
 * Extends AreaSearchTask and replaces only its zoom choice with levels read from AppPreferences;
 * the rest of the area flow is inherited.
 */
package app.search.tasks

import app.map.PinSource
import app.scheduling.DispatcherProvider
import app.search.SearchRepository
import app.search2.MapSearchViewModel2
import app.preferences.AppPreferences
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria

/**
 * The repository and scheduler are typed as nullable but forced with !!, so passing null throws
 * during construction.
 */
class ZoomAdjustedAreaTask(
    pinSource: PinSource?,
    viewModel: MapSearchViewModel2,
    areas: List<SearchArea>?,
    animate: Boolean,
    searchRepository: SearchRepository?,
    schedulerProvider: DispatcherProvider?,
    searchCriteria: SearchCriteria
) : AreaSearchTask(
    pinSource,
    viewModel,
    areas,
    animate,
    searchRepository!!,
    schedulerProvider!!,
    searchCriteria
) {
    /**
     * A new AppPreferences is built on every call. Type 1 picks extensionZoomLevel or
     * suburbZoomLevel depending on isExtension; type 3 gives cityZoomLevel, 5 or 6 give
     * provinceZoomLevel, and any other type gives defaultZoom.
     */
    override fun zoomFor(areaType: Int, isExtension: Boolean): Float {
        val mapSearchPrefs = AppPreferences()
        when (areaType) {
            1 -> return if (isExtension) mapSearchPrefs.extensionZoomLevel else mapSearchPrefs.suburbZoomLevel
            3 -> return mapSearchPrefs.cityZoomLevel
            5, 6 -> return mapSearchPrefs.provinceZoomLevel
            else -> return defaultZoom
        }
    }
}
