/*
 * Runs a paged map search and publishes its state through LiveData fields that the screen
 * observes. search does not fetch anything: it posts a callback on searchTrigger, and when that
 * callback is invoked with polygon points, searchWithPolygon chooses a development or listing
 * search. Each page is requested at offset resultCount with a size of 20. A fresh observer per
 * request adds to the shared counters, posts a copy of its results to resultList, and signals
 * searchFinished on success or error. loadPinDetails refreshes the latest search observer and
 * sends the nearby-pin result to pinDetail.
 */
package app.search2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.lifecycle.Refreshable
import app.model.FavouriteListing
import app.resource.UiEvent as Resource
import app.search.ListingRepository
import app.search.SearchRepository
import app.viewmodel.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DevelopmentResults
import com.seltazo.core.models.ListingResults
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.core.models.listing.ListingNotAvailable
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapPinCluster
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult

class MapSearchViewModel3(private val searchRepository: SearchRepository) : BaseViewModel() {
    /**
     * The offset of the next page. It grows by the size of each page and returns to zero only in
     * resetCounts.
     */
    private var resultCount = 0
    /**
     * The total reported by the latest page, replaced each time a page arrives rather than summed.
     */
    private var totalCount = 0

    /**
     * The observer of the latest request, replaced on every searchWithPolygon call. It is null
     * until the first search runs.
     */
    private var currentSearch: Refreshable? = null

    val loadingState = MutableLiveData<Resource>()

    val developmentResults = MutableLiveData<List<DevelopmentSearchResult>>()
    val listingResults = MutableLiveData<List<ListingSearchResult>>()
    val developmentLoading = MutableLiveData<Resource>()
    val clusterResults = MutableLiveData<List<IListingMapPin>>()
    val listingError = MutableLiveData<Resource>()
    val listingLoading = MutableLiveData<Resource>()
    val developmentError = MutableLiveData<Resource>()
    val searchError = MutableLiveData<Resource>()
    val pinError = MutableLiveData<Resource>()
    val pinLoading = MutableLiveData<Resource>()
    val resultList = MutableLiveData<List<Any>>()
    val pinDetail = MutableLiveData<Any>()
    val mapLoading = MutableLiveData<Resource>()
    val searchFinished = MutableLiveData<Resource>()
    val searchTrigger = MutableLiveData<FavouriteListing>()
    val deepLinkState = MutableLiveData<Resource>()
    val mapReadyState = MutableLiveData<Resource>()
    val clearSelectionState = MutableLiveData<Resource>()
    val refreshState = MutableLiveData<Resource>()
    val developmentSelected = MutableLiveData<Triple<Development, Boolean, Boolean>>()
    val listingNotAvailable = MutableLiveData<ListingNotAvailable>()
    val mapSearchEvents = MutableLiveData<MapSearchEvent>()
    val searchAreaChanges = MutableLiveData<Pair<Int, List<*>>>()
    val developerSummaryChanges = MutableLiveData<Pair<Int, List<*>>>()
    val developmentSummaryChanges = MutableLiveData<Pair<Int, List<*>>>()

    /** Read by the map screen under the names of its steps. */
    fun getPrepareState(): LiveData<Resource> = loadingState
    fun getMapReloadState(): LiveData<Resource> = mapLoading
    fun getSearchSettledState(): LiveData<Resource> = searchFinished
    fun getDeepLinkState(): LiveData<Resource> = deepLinkState
    fun getMapReadyState(): LiveData<Resource> = mapReadyState
    fun getClearSelectionState(): LiveData<Resource> = clearSelectionState
    fun getRefreshState(): LiveData<Resource> = refreshState
    fun getDevelopmentSelected(): LiveData<Triple<Development, Boolean, Boolean>> = developmentSelected
    fun getListingNotAvailable(): LiveData<ListingNotAvailable> = listingNotAvailable
    fun getMapSearchEvents(): LiveData<MapSearchEvent> = mapSearchEvents
    fun getSearchAreaChanges(): LiveData<Pair<Int, List<*>>> = searchAreaChanges
    fun getDeveloperSummaryChanges(): LiveData<Pair<Int, List<*>>> = developerSummaryChanges
    fun getDevelopmentSummaryChanges(): LiveData<Pair<Int, List<*>>> = developmentSummaryChanges
    /**
     * resultList is typed List<Any>, so this cast is not checked at runtime and readers get
     * whichever list an observer last posted.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSearchResults(): LiveData<List<BaseSearchResult>> = resultList as LiveData<List<BaseSearchResult>>
    @Suppress("UNCHECKED_CAST")
    fun getSelectedSearchResult(): LiveData<BaseSearchResult> = pinDetail as LiveData<BaseSearchResult>
    fun getStatusMessages(): LiveData<FavouriteListing> = searchTrigger

    constructor() : this(ListingRepository())

    /**
     * The prepare state is posted only on the first load, and before the base class loads its
     * data.
     */
    override fun loadInitialData() {
        if (isFirstLoad()) loadingState.setValue(Resource.create())
        super.loadInitialData()
    }

    /**
     * The base type for values posted on mapSearchEvents. It declares no members of its own.
     */
    abstract class MapSearchEvent() {

    }

    fun search(criteria: SearchCriteria) {
        // Only request another page while more results remain
        if (resultCount == 0 || resultCount < totalCount) {
            // For example, with totalCount 45, pages run at resultCount 0, 20 and 40. At 60,
            // further calls do nothing until resetCounts.
            mapLoading.setValue(Resource.create())
            searchTrigger.setValue(FavouriteListing.create { points: List<LatLng>? ->
                searchWithPolygon(criteria, points)
            })
        }
    }

    /**
     * A ListingMapPinCluster is reduced to its getFirstisting result. A null pin throws at
     * cluster!!, after mapLoading has already been set.
     */
    fun loadPinDetails(mapPin: IListingMapPin?, index: Int) {
        mapLoading.setValue(Resource.create())
        val cluster = if (mapPin is ListingMapPinCluster) (mapPin as ListingMapPinCluster).getFirstisting() else mapPin
        // The latest search observer, if there is one, is refreshed before the nearby-pin request
        // starts.
        currentSearch?.refresh()
        searchRepository.getNearbyPins(cluster!!, index).subscribeOn(schedulerProvider.ioDispatcher()).observeOn(schedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { PinSearchObserver() })

    }

    /**
     * The points fill criteria.searchPolygon only while it is null. Because this mutates the
     * caller's criteria, later pages reuse the first polygon.
     */
    private fun searchWithPolygon(criteria: SearchCriteria, currentSearchPolygon: List<LatLng>?) {
        if (criteria.searchPolygon == null) {
            criteria.searchPolygon = if (currentSearchPolygon == null) null else currentSearchPolygon!!.map { Coordinates(it.latitude, it.longitude) }.toMutableList()
        }
        // Search type 3 searches developments instead of listings
        if (criteria.searchType == 3) {
            currentSearch = subscribeObserver { DevelopmentSearchObserver() }
            // The offset and page size here match the paging check in search.
            searchRepository.getSearchTotals(criteria, resultCount, 20).subscribeOn(schedulerProvider.ioDispatcher())
                .observeOn(schedulerProvider.mainDispatcher()).subscribe(currentSearch as DevelopmentSearchObserver)
        } else {
            currentSearch = subscribeObserver { ListingSearchObserver() }
            searchRepository.getSearchMapPins(criteria, resultCount, 20).subscribeOn(schedulerProvider.ioDispatcher()).observeOn(schedulerProvider.mainDispatcher())
                .subscribe(currentSearch as ListingSearchObserver)
        }
    }

    private inner class DevelopmentSearchObserver : ErrorHandlingPresenter<DevelopmentResults>(screenName = "MapSearch") {
        private val results = ArrayList<DevelopmentSearchResult>()

        override fun handleError(e: Throwable) {
            super.handleError(e)
            searchFinished.setValue(Resource.create())
        }

        override fun onFinished() {
            // A copy is posted so that later addAll calls on results do not change a list that
            // observers already received.
            resultList.setValue(ArrayList(results))
            searchFinished.setValue(Resource.create())

        }

        /**
         * If pages of 20 and 20 arrive with totalDevelopments 45, resultCount ends at 40 and
         * totalCount at 45. A null result or field throws at !!.
         */
        override fun onResultChanged() {
            totalCount = result?.totalDevelopments!!
            resultCount += result?.developmentResults!!.size
            results.addAll(result?.developmentResults!!)
        }
    }

    /**
     * Follows the same flow as DevelopmentSearchObserver, counting with totalResults and
     * listingResults instead.
     */
    private inner class ListingSearchObserver : ErrorHandlingPresenter<ListingResults>(screenName = "MapSearch") {
        private val results = ArrayList<ListingSearchResult>()

        /**
         * Errors still signal searchFinished, so the screen stops waiting for this page.
         */
        override fun handleError(e: Throwable) {
            super.handleError(e)
            searchFinished.setValue(Resource.create())
        }

        override fun onFinished() {
            resultList.setValue(ArrayList(results))
            searchFinished.setValue(Resource.create())
        }

        override fun onResultChanged() {
            totalCount = result?.totalResults!!
            resultCount += result?.listingResults!!.size
            results.addAll(result?.listingResults!!)
        }
    }

    /**
     * Call this before searching from the first page again. Otherwise paging continues from the
     * old offset, or is skipped entirely once resultCount has reached totalCount.
     */
    fun resetCounts() {
        resultCount = 0
        totalCount = 0
    }

    /**
     * Signals searchFinished on both success and error, and updates pinDetail only when the result
     * is not null.
     */
    private inner class PinSearchObserver : ErrorHandlingPresenter<Any>(screenName = "MapSearch") {

        override fun handleError(e: Throwable) {
            super.handleError(e)
            searchFinished.setValue(Resource.create())
        }

        override fun onFinished() {
            searchFinished.setValue(Resource.create())
            if (result != null)
                pinDetail.setValue(result)
        }

    }

    companion object
}
