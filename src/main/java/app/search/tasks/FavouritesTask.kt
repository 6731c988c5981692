/*
 * Requests favourite listings with a page size of 50 and moves the map to them. FavouritesCallback
 * centres on a single listing that has coordinates, or fits the map to several. If no listing has
 * coordinates, it hands the listings to AreaSearchTask as type-1 areas. Otherwise it posts the
 * empty state. The resource state is reset after each branch.
 */
package app.search.tasks

import app.resource.UiEvent as Resource
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.scheduling.DispatcherProvider
import app.search.FavouritesRepository
import app.search.SearchRepository
import app.search2.MapSearchViewModel2
import app.util.MapSearchPrefs
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.searchResults.ListingSearchResult

class FavouritesTask(
    private val viewModel: MapSearchViewModel2,
    private val favouritesRepository: FavouritesRepository,
    private val searchRepository: SearchRepository,
    private val schedulerProvider: DispatcherProvider,
    private val searchCriteria: SearchCriteria
) : MapSearchItem {
    private val pageSize = 50
    override fun shouldRun(): Boolean {
        return true
    }

    override fun run() {
        favouritesRepository.loadFavouriteListings(pageSize)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(FavouritesCallback())
    }

    private inner class FavouritesCallback : ErrorHandlingPresenter<ResponseWithGoogleAnalytics<List<ListingSearchResult>>>() {
        private val pins: MutableList<Coordinates> = ArrayList()
        private val areas: MutableList<SearchArea> = ArrayList()
        override fun onFinished() {
            // A null result shows the empty state, while a non-null result whose value is null
            // throws at favourites!!. An empty list leaves both collections empty and also ends in
            // the empty state.
            if (result == null) {
                EmptyStateTask(viewModel).run()
            } else {
                val responseWithGoogleAnalytics: ResponseWithGoogleAnalytics<List<ListingSearchResult>>? =
                    result
                val favourites = responseWithGoogleAnalytics?.value
                for (listingSearchResult in favourites!!) {
                    val coordinates = listingSearchResult.coordinates
                    if (coordinates != null) {
                        pins.add(coordinates)
                    } else {
                        val searchArea = SearchArea(
                            listingSearchResult.suburbId,
                            listingSearchResult.suburbName, 1
                        )
                        if (!areas.contains(searchArea)) {
                            areas.add(searchArea)
                        }
                    }
                }
                // Example: 1 pinned and 4 unpinned favourites centre on that one pin at the stored
                // zoom, and the 4 areas are never used.
                if (pins.size == 1) {
                    val firstCoordinates = pins[0]
                    val coordinates = Coordinates(
                        firstCoordinates.latitude,
                        firstCoordinates.longitude
                    )
                    viewModel.getMoveToCoordinates()
                        .setValue(Triple(coordinates, MapSearchPrefs.zoomLevel, true))
                } else if (pins.size > 1) {
                    // All pins are posted with no cap; only AreaSearchTask applies its own limit
                    // of 20.
                    viewModel.getMoveToCoordinatesList().setValue(Pair(pins, true))
                } else if (areas.size > 0) {
                    // Run directly with a null pin source, so AreaSearchTask's shouldRun, which
                    // would be false, is not consulted.
                    val areaSearchTask = AreaSearchTask(
                        null, viewModel, areas, true, searchRepository, schedulerProvider,
                        searchCriteria
                    )
                    areaSearchTask.run()
                } else {
                    EmptyStateTask(viewModel).run()
                }
            }
            viewModel.getResourceState().setValue(Resource.create())
        }
    }
}
