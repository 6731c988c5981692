/*
 * Moves the map to the areas of a search. loadAreas picks one of three paths. Type-7 areas are
 * sent to the repository, and the returned list is fed back through loadAreas. A single area is
 * centred with a type-based zoom, and is fetched by id first if its location is missing or zero.
 * Several areas are posted as one coordinate list. Repository calls run on the io dispatcher and
 * report back on the main dispatcher through two inner callbacks, which post progress, resource
 * and error states. run does not check shouldRun itself.
 */
package app.search.tasks

import app.config.RemoteConfigImpl
import app.resource.UiEvent as Resource
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.map.PinSource
import app.resources.ResourceIds
import app.scheduling.DispatcherProvider
import app.search.SearchRepository
import app.search2.MapSearchViewModel2
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics

/**
 * Runs all searchArea's. If there are multiple areas, and one of them is suburbs, only the suburbs are displayed.
 */
open class AreaSearchTask(
    pinSource: PinSource?,
    viewModel: MapSearchViewModel2,
    areas: List<SearchArea>?,
    animate: Boolean,
    searchRepository: SearchRepository,
    schedulerProvider: DispatcherProvider,
    searchCriteria: SearchCriteria
) : MapSearchItem {
    private val pinSource: PinSource?
    private val viewModel: MapSearchViewModel2
    private val areas: List<SearchArea>?
    private val animate: Boolean
    private val searchRepository: SearchRepository
    private val schedulerProvider: DispatcherProvider
    private val searchCriteria: SearchCriteria
    /**
     * Read from remote config once per instance, at construction. It is protected so that a
     * subclass's zoomFor can fall back to it for unlisted area types.
     */
    protected val defaultZoom: Float = RemoteConfigImpl.getInstance().dimenPadding
    private val suburbZoom = 11.5f
    private val regionZoom = 7.0f

    init {
        this.pinSource = pinSource
        this.viewModel = viewModel
        this.areas = areas
        this.animate = animate
        this.searchRepository = searchRepository
        this.schedulerProvider = schedulerProvider
        this.searchCriteria = searchCriteria
    }

    /**
     * Maps area type to zoom: 3 gives 11.5, 5 or 6 give 7.0, and any other type gives defaultZoom.
     * isExtension is unused here but is passed on to overrides.
     */
    protected open fun zoomFor(areaType: Int, isExtension: Boolean): Float {
        when (areaType) {
            3 -> return suburbZoom
            5, 6 -> return regionZoom
        }
        return defaultZoom
    }

    /**
     * Needs both a pin source and at least one area. The pin source is used nowhere else in this
     * class.
     */
    public override fun shouldRun(): Boolean {
        return pinSource != null && !areas.isNullOrEmpty()
    }

    override fun run() {
        loadAreas(areas)
    }

    /**
     * areas must be non-null, because filterByType and the size check force it with !!. Type-7
     * areas take priority: with 3 areas of which 1 is type 7, only that one is fetched and the
     * other two are ignored. An empty list falls through to the last branch and posts an empty
     * coordinate list.
     */
    private fun loadAreas(areas: List<SearchArea>?) { // try and center the user on suburbs first if it's available
        val suburbAreas = filterByType(areas, 7)
        if (suburbAreas.isNotEmpty()) {
            fetchSuburbs(suburbAreas)
        } else if (areas!!.size == 1) {
            moveToArea(areas[0])
        } else {
            val coordinatesList = toCoordinateList(areas)
            viewModel.getMoveToCoordinatesList().setValue(Pair(coordinatesList, animate))
        }
    }

    /**
     * The list passed in is already filtered to type 7, so this check only repeats that filter.
     * The ids go to updateNotificationPreferences with false, and AreaListCallback reads the
     * response as a list of areas.
     */
    private fun fetchSuburbs(areas: List<SearchArea>) {
        val areaIds = ArrayList<Int>()
        for (area in areas) {
            if (area.areaType == 7) {
                areaIds.add(area.areaId)
            }
        }
        searchRepository.updateNotificationPreferences(areaIds, false)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(AreaListCallback())
    }

    // calls getSearchArea to find the lat long of the area
    private fun fetchArea(area: SearchArea) {
        // The area's type is sent along with its id. AreaCallback moves the map only if the
        // fetched location is valid.
        searchRepository.fetchSearchAreaById(area.areaId, area.areaType)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(AreaCallback())
    }

    /**
     * Skips areas whose location is null or zero and stops at 20 valid ones. With 25 valid areas
     * the loop breaks on the 21st and returns the first 20 in list order.
     */
    private fun toCoordinateList(areas: List<SearchArea>?): List<Coordinates> {
        val coordinateList: MutableList<Coordinates> = ArrayList()
        var count = 0
        for (area in areas!!) {
            val coordinates = area.location ?: continue
            if (!isValidLocation(coordinates)) {
                continue
            }
            if (count == 20) { // limit to 20 coordinates being shown on the map
                break
            }
            coordinateList.add(Coordinates(coordinates.latitude, coordinates.longitude))
            ++count
        }
        return coordinateList
    }

    private fun filterByType(areas: List<SearchArea>?, type: Int): List<SearchArea> {
        val filteredAreas: MutableList<SearchArea> = ArrayList()
        for (area in areas!!) {
            if (type == area.areaType) {
                filteredAreas.add(area)
            }
        }
        return filteredAreas
    }

    private fun moveToArea(area: SearchArea) {
        val coordinates = area.location
        if (isValidLocation(coordinates)) {
            val center = Coordinates(coordinates!!.latitude, coordinates.longitude)
            val zoom = zoomFor(area.areaType, area.isExtension)
            viewModel.getMoveToCoordinates().setValue(Triple(center, zoom, animate))
        } else {
            fetchArea(area)
        }
    }

    /**
     * A latitude or longitude of exactly 0.0 counts as missing, so (0.0, 28.0) is rejected just
     * like null.
     */
    private fun isValidLocation(coordinates: Coordinates?): Boolean {
        return coordinates != null && coordinates.latitude != 0.0 && coordinates.longitude != 0.0
    }

    /**
     * Handles the response to fetchSuburbs. On success it clears the resource state, keeps only
     * areas with valid locations and re-enters loadAreas with them.
     */
    private inner class AreaListCallback : ErrorHandlingPresenter<ResponseWithGoogleAnalytics<List<SearchArea>>>(false) {
        override fun onStart() {
            super.onStart()
            viewModel.getProgressState().setValue(Resource.create())
        }

        /**
         * Clears the resource state, then posts the generic error message id together with the
         * throwable.
         */
        override fun handleError(throwable: Throwable) {
            viewModel.getResourceState().setValue(Resource.create())
            viewModel.getErrorState().setValue(Pair(ResourceIds.errorMessage, throwable))
        }

        override fun onFinished() {
            viewModel.getResourceState().setValue(Resource.create())
            val filteredList: MutableList<SearchArea> = ArrayList() // remove all the areas from the list that don't have coordinates
            val responseWithGoogleAnalytics: ResponseWithGoogleAnalytics<List<SearchArea>>? =
                result
            val searchAreas = responseWithGoogleAnalytics?.value
            // A null response or a null value throws here.
            for (area in searchAreas!!) {
                if (isValidLocation(area.location)) {
                    filteredList.add(area)
                }
            }
            // If the returned list still holds type-7 areas, loadAreas takes its first branch
            // again and makes another repository call.
            loadAreas(filteredList)
        }
    }

    /*
     * Moves to the fetched area if it has lat long coordinates.
     */
    private inner class AreaCallback : ErrorHandlingPresenter<ResponseWithGoogleAnalytics<SearchArea>>(false) {
        override fun onStart() {
            super.onStart()
            viewModel.getProgressState().setValue(Resource.create())
        }

        override fun handleError(throwable: Throwable) {
            viewModel.getResourceState().setValue(Resource.create())
            viewModel.getErrorState().setValue(Pair(ResourceIds.errorMessage, throwable))
        }

        override fun onFinished() {
            val source: ResponseWithGoogleAnalytics<SearchArea>? = result
            val area = source?.value
            // A null response throws at area!!. A fetched area that still has no valid location
            // posts nothing.
            val coordinate = area!!.location
            if (isValidLocation(coordinate)) {
                viewModel.getResourceState().setValue(Resource.create())
                val center = Coordinates(coordinate!!.latitude, coordinate.longitude)
                val zoom = zoomFor(area.areaType, area.isExtension)
                viewModel.getMoveToCoordinates().setValue(Triple(center, zoom, animate))
            }
        }
    }
}
