/*
 * Shows the signed-in user's enquired listings on the map. run returns without posting anything
 * when no one is logged in. Otherwise it fetches one page of 20 enquiries and hands the response
 * to EnquiredPropertiesCallback. The callback centres on a single pinned listing, fits the map to
 * several pins, falls back to AreaSearchTask for listings without coordinates, or posts the empty
 * state. It resets the resource state after each of these branches.
 */
package app.search.tasks

import app.core.AppSessionObserver
import app.resource.UiEvent as Resource
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.scheduling.DispatcherProvider
import app.search.SearchRepository
import app.search.UserRepository
import app.search2.MapSearchViewModel2
import app.util.MapSearchPrefs
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserEnquiryDetailsResponse

class EnquiredPropertiesTask(
    private val viewModel: MapSearchViewModel2,
    private val userRepository: UserRepository,
    private val searchRepository: SearchRepository,
    private val schedulerProvider: DispatcherProvider,
    private val searchCriteria: SearchCriteria,
    private val page: Int
) : MapSearchItem {
    override fun shouldRun(): Boolean {
        return true
    }

    override fun run() { // show the user properties that they've enquired about previously
        if (!AppSessionObserver.instance.sessionStore.isLoggedIn()) {
            return
        }
        userRepository.fetchPage(page, 20)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(EnquiredPropertiesCallback())
    }

    private inner class EnquiredPropertiesCallback : ErrorHandlingPresenter<UserEnquiryDetailsResponse?>(
        screenName = "EnquiredProperties"
    ) {
        /**
         * Both lists belong to the callback instance. run creates a new callback for each request,
         * so they start empty every time.
         */
        private val pins: MutableList<Coordinates?> = ArrayList()
        private val areas: MutableList<SearchArea> = ArrayList()
        override fun onFinished() {
            val enquiryDetailsResponse = result
            // A missing response, or a missing details list, goes straight to the empty state.
            if (enquiryDetailsResponse == null || enquiryDetailsResponse.userEnquiryDetails == null) {
                EmptyStateTask(viewModel).run()
            } else {
                for (searchResult in enquiryDetailsResponse.userEnquiryDetails!!) {
                    val coordinates = searchResult.listing?.coordinates
                    if (coordinates != null) {
                        pins.add(coordinates)
                    } else if (searchResult.listing != null) {
                        val searchArea = SearchArea(
                            searchResult.listing!!.suburbId,
                            searchResult.listing!!.suburbName,
                            1
                        )
                        if (!areas.contains(searchArea)) {
                            areas.add(searchArea)
                        }
                    }
                }
                // Pins take precedence over areas. With 2 pinned listings and 3 unpinned ones,
                // only the 2 pins are posted, animated.
                if (pins.size == 1) {
                    val firstCoordinates = pins[0]
                    val coordinates = Coordinates(
                        firstCoordinates!!.latitude, firstCoordinates.longitude
                    )
                    viewModel.getMoveToCoordinates()
                        .setValue(Triple(coordinates, MapSearchPrefs.zoomLevel, true))
                } else if (pins.size > 1) {
                    viewModel.getMoveToCoordinatesList().setValue(Pair(pins, true))
                } else if (areas.size > 0) {
                    // Passes a null pin source and calls run directly, which bypasses shouldRun;
                    // shouldRun would return false here. Type 1 is not 7, so AreaSearchTask never
                    // takes its type-7 branch for these areas.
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
