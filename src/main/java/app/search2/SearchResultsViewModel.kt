/*
 * Loads a paged list of search results, 20 per request, and also loads nearby pins for a tapped
 * map pin. Results are developments for search type 3 and listings otherwise. search() first posts
 * a callback on searchResults. When the view answers with the search polygon, the request runs
 * with loadedCount as its offset. The result callbacks add to loadedCount and set totalCount,
 * which search() compares to decide whether another page remains, so reset() must come before a
 * new query. Each request that starts raises loadingLiveData first and completionLiveData when it
 * finishes or fails.
 */
package app.search2

import androidx.lifecycle.MutableLiveData
import app.event.FavouriteListing
import app.resource.UiEvent as Resource
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.lifecycle.Refreshable
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DevelopmentResults
import com.seltazo.core.models.ListingResults
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapPinCluster
import com.seltazo.core.models.searchResults.DevelopmentSearchResult

class SearchResultsViewModel(
        private val mSchedulerProvider: DispatcherProvider,
        private val mSearchRepository: SearchRepository) : BaseViewModel() {

    /**
     * These hold the total from the last response and the number of items loaded so far; together
     * they form the paging state that search() checks.
     */
    private var totalCount = 0
    private var loadedCount = 0

    private val _resultsLiveData = MutableLiveData<List<Any>>()
    private val _pinDetailLiveData = MutableLiveData<Any?>()
    private val _loadingLiveData = MutableLiveData<Resource>()
    private val _completionLiveData = MutableLiveData<Resource>()
    private val _searchResultsLiveData = MutableLiveData<FavouriteListing>()

    /**
     * Holds the listing or development observer of the latest page request, kept so that
     * loadPinDetail can call refresh() on it.
     */
    private var currentTask: Refreshable? = null
    private var searchCriteria: SearchCriteria? = null

    constructor() : this(
            SchedulerFactory.getInstance(),
            ListingRepository())

    private fun setTotalCount(count: Int) {
        this.totalCount = count
    }

    fun search(searchCriteria: SearchCriteria) {
        // A loadedCount of 0 always passes, even when the last response reported 0 results. With
        // 45 results in total, calls fetch offsets 0, 20 and 40, leaving loadedCount at 45. A
        // further call then does nothing until reset().
        if (loadedCount == 0 || loadedCount < totalCount) {
            _loadingLiveData.setValue(Resource.create())

            // The polygon is later set on this clone, not on the caller's criteria object.
            val clonedCriteria = searchCriteria.clone() as SearchCriteria
            _searchResultsLiveData.setValue(
                    FavouriteListing.create { searchPolygon: List<Coordinates> -> onSearchPolygon(clonedCriteria, searchPolygon) })
        }
    }

    /**
     * loadedCount is read when the view answers, not when search() was called.
     */
    private fun onSearchPolygon(searchCriteria: SearchCriteria, searchPolygon: List<Coordinates>) {
        searchCriteria.searchPolygon = searchPolygon.toMutableList()

        // Search type 3 requests developments instead of listings
        if (searchCriteria.searchType == 3) {
            // Developments use getSearchTotals and listings use getSearchMapPins. Both take the
            // same offset and a page size of 20.
            currentTask = subscribeObserver { this.createDevelopmentObserver() }
            mSearchRepository
                    .getSearchTotals(searchCriteria, loadedCount, 20)
                    .subscribeOn(mSchedulerProvider.ioDispatcher())
                    .observeOn(mSchedulerProvider.mainDispatcher())
                    .subscribe(currentTask as DevelopmentResultsCallback)
        } else {
            currentTask = subscribeObserver { this.createListingObserver() }
            mSearchRepository
                    .getSearchMapPins(searchCriteria, loadedCount, 20)
                    .subscribeOn(mSchedulerProvider.ioDispatcher())
                    .observeOn(mSchedulerProvider.mainDispatcher())
                    .subscribe(currentTask as ListingResultsCallback)
        }
    }

    private fun createDevelopmentObserver(): DevelopmentResultsCallback {
        return DevelopmentResultsCallback()
    }

    private fun createListingObserver(): ListingResultsCallback {
        return ListingResultsCallback()
    }

    private fun createPinDetailObserver(): PinDetailCallback {
        return PinDetailCallback()
    }

    val searchResults: MutableLiveData<FavouriteListing>
        get() = _searchResultsLiveData

    val completionLiveData: MutableLiveData<Resource>
        get() = _completionLiveData

    val resultsLiveData: MutableLiveData<List<Any>>
        get() = _resultsLiveData

    val pinDetailLiveData: MutableLiveData<Any?>
        get() = _pinDetailLiveData

    val loadingLiveData: MutableLiveData<Resource>
        get() = _loadingLiveData

    fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    /**
     * Reset for brand new search...
     */
    fun reset() {
        // Both counters must return to 0 before a new query, or search() may treat that query as
        // already fully loaded.
        loadedCount = 0
        totalCount = 0
    }

    fun loadPinDetail(pin: IListingMapPin?, index: Int) {

        // Show progress dialog
        _loadingLiveData.setValue(Resource.create())

        // For a cluster, load the detail of its first pin
        var listingPin = pin
        if (listingPin is ListingMapPinCluster) {
            // A cluster is replaced by its first listing before the nearby-pin lookup. Other pins
            // are used as given.
            listingPin = listingPin.getFirstisting()
        }

        // Calls refresh() on the current page observer, if there is one, before the lookup starts.
        currentTask?.refresh()
        mSearchRepository.getNearbyPins(listingPin!!, index)
                .subscribeOn(mSchedulerProvider.ioDispatcher())
                .observeOn(mSchedulerProvider.mainDispatcher())
                .subscribe(subscribeObserver { createPinDetailObserver() })
    }

    /**
     * Observer for the pin detail
     */
    private inner class PinDetailCallback() : ErrorHandlingPresenter<Any>(screenName = "PhoneMappedResultsActivity") {

        @Override
        public override fun handleError(e: Throwable) {
            super.handleError(e)
            completionLiveData.setValue(Resource.create())
        }

        @Override
        override fun onFinished() {
            // Completion is raised before the detail is published, and a null result raises only
            // completion.
            completionLiveData.setValue(Resource.create())
            if (result != null) {
                pinDetailLiveData.setValue(result)
            }
        }
    }

    /**
     * Observe results
     */
    private inner class ListingResultsCallback() : ErrorHandlingPresenter<ListingResults>(screenName = "PhoneMappedResultsActivity") {
        /**
         * Collects items from this one request only. Each search makes a new callback, so what
         * onFinished publishes does not include earlier pages.
         */
        private val results: ArrayList<Any>

        init {
            results = ArrayList<Any>()
        }

        @Override
        public override fun handleError(e: Throwable) {
            super.handleError(e)
            // Completion is raised on failure too, so the progress started through loadingLiveData
            // can end. The counts stay unchanged.
            completionLiveData.setValue(Resource.create())
        }

        @Override
        override fun onFinished() {
            resultsLiveData.setValue(results)
            completionLiveData.setValue(Resource.create())
        }

        @Override
        override fun onResultChanged() {
            // Each response's total overwrites totalCount, and its item count is added to
            // loadedCount. For example, a total of 45 with 20 items, after a loadedCount of 20,
            // gives 40.
            setTotalCount(result?.totalResults!!)
            loadedCount = loadedCount + result?.listingResults?.size!!
            results.addAll(result?.listingResults!!)
        }
    }

    /**
     * Observer to handle development results
     */
    private inner class DevelopmentResultsCallback() : ErrorHandlingPresenter<DevelopmentResults>(screenName = "PhoneMappedResultsActivity") {

        /**
         * Pages the same way as the listing callback, but counts with totalDevelopments and
         * developmentResults.
         */
        private val results: ArrayList<DevelopmentSearchResult>

        init {
            results = ArrayList<DevelopmentSearchResult>()
        }

        @Override
        public override fun handleError(e: Throwable) {
            super.handleError(e)
            completionLiveData.setValue(Resource.create())
        }

        @Override
        override fun onFinished() {
            resultsLiveData.setValue(results)
            completionLiveData.setValue(Resource.create())
        }

        @Override
        override fun onResultChanged() {
            setTotalCount(result?.totalDevelopments!!)
            loadedCount = loadedCount + result?.developmentResults?.size!!
            results.addAll(result?.developmentResults!!)
        }
    }

    companion object
}
