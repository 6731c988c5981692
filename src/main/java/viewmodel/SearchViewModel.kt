package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.preferences.AppPreferences
import app.resource.ParameterFactory
import app.resources.ResourceIds
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.GeneralRepository
import app.search.ListingRepository
import app.search.SearchRepository
import app.search.SearchService
import app.viewmodel.BaseViewModel
import com.seltazo.R
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.map.AreaInformation

/**
 * Written from its one caller, BaseSearchFragment: the state of one tab of the search form (buy,
 * rent or developments, set through [searchType]). It holds the tab's criteria, lists the saved
 * searches of that type, and turns the user's location into the areas around it ("near me").
 */
class SearchViewModel(
    private val generalRepository: GeneralRepository,
    private val searchRepository: SearchRepository,
    private val schedulers: DispatcherProvider
) : BaseViewModel() {

    constructor() : this(SearchService(), ListingRepository(), SchedulerFactory.getInstance())

    var searchType: Int = 1

    private var criteria: SearchCriteria? = null

    /** The tab's criteria: the last search when it is of this tab's type, else empty ones. */
    val searchCriteria: SearchCriteria
        get() = criteria ?: initialCriteria().also { criteria = it }

    private val savedSearchesData = MutableLiveData<List<SearchCriteria>?>()
    val savedSearches: LiveData<List<SearchCriteria>?> get() = savedSearchesData

    /** New criteria for the filter to show. */
    private val criteriaUpdatesData = MutableLiveData<SearchCriteria?>()
    val criteriaUpdates: LiveData<SearchCriteria?> get() = criteriaUpdatesData

    /** The label of the button that runs the shown criteria. */
    private val buttonMessageData = MutableLiveData<Int?>()
    val buttonMessage: LiveData<Int?> get() = buttonMessageData

    private val clearSearchData = MutableLiveData<Boolean>()
    val clearSearchEvent: LiveData<Boolean> get() = clearSearchData

    /** Criteria for the filter to show and search at once. */
    private val applyCriteriaData = MutableLiveData<SearchCriteria?>()
    val applyCriteriaEvent: LiveData<SearchCriteria?> get() = applyCriteriaData

    /** The location lookup started: the content gives way to the waiting state. */
    private val emptyStateData = MutableLiveData<Boolean>()
    val emptyStateEvent: LiveData<Boolean> get() = emptyStateData

    /** The location lookup ended: the content comes back. */
    private val headerRevealData = MutableLiveData<Boolean>()
    val headerRevealEvent: LiveData<Boolean> get() = headerRevealData

    /** A message (string resource) to show briefly. */
    private val toastData = MutableLiveData<ParameterFactory<Int?>>()
    val toastEvent: LiveData<ParameterFactory<Int?>> get() = toastData

    /** How many areas were found around the user's location. */
    private val resultCountData = MutableLiveData<ParameterFactory<Int?>>()
    val resultCountEvent: LiveData<ParameterFactory<Int?>> get() = resultCountData

    /** True while the tab shows the last search, restored from the search history. */
    private var fromHistory = false

    private fun initialCriteria(): SearchCriteria {
        val lastSearch = generalRepository.getCurrentSearchCriteria()
        fromHistory = lastSearch != null && lastSearch.searchType == searchType
        return if (fromHistory) lastSearch!! else SearchCriteria(searchType)
    }

    override fun loadInitialData() {
        if (isFirstLoad()) {
            // A restored search with areas is shown with the button that runs it again.
            criteriaUpdatesData.setValue(searchCriteria)
            if (!searchCriteria.searchAreas.isNullOrEmpty()) {
                buttonMessageData.setValue(R.string.run_search_hint)
            }
        } else if (fromHistory && generalRepository.getCurrentSearchCriteria() == null && !searchCriteria.searchAreas.isNullOrEmpty()) {
            // The search history was cleared while this screen was away.
            clearSearchData.setValue(true)
        }
        savedSearchesData.setValue(generalRepository.getSearchCriteriaList(false).filter { it.searchType == searchType })
        super.loadInitialData()
    }

    fun clearSearch() {
        fromHistory = false
        criteria = SearchCriteria(searchType)
        criteriaUpdatesData.setValue(criteria)
    }

    /** Looks up the areas at the location, at suburb zoom, and searches them with the other filters. */
    fun updateLocation(coordinates: Coordinates) {
        emptyStateData.setValue(true)
        searchRepository.getAreaPriceEstimate(coordinates.latitude, coordinates.longitude, AppPreferences().suburbZoomLevel.toDouble())
            .subscribeOn(schedulers.ioDispatcher())
            .observeOn(schedulers.mainDispatcher())
            .subscribe(subscribeObserver { LocationAreasTask() })
    }

    private inner class LocationAreasTask :
        ErrorHandlingPresenter<ResponseWithGoogleAnalytics<List<AreaInformation>>>(screenName = "Search") {

        override fun handleError(e: Throwable) {
            headerRevealData.setValue(true)
            toastData.setValue(ParameterFactory.success(ResourceIds.areaLocationWarning))
        }

        override fun onFinished() {
            headerRevealData.setValue(true)
            val areas: List<SearchArea> = result?.value.orEmpty().filter { it.isValid }.mapNotNull { it.searchArea }
            if (areas.isEmpty()) {
                toastData.setValue(ParameterFactory.success(R.string.no_search_areas))
                return
            }
            // The areas found replace the chosen ones; the other filters stay.
            searchCriteria.searchAreas = areas.toMutableList()
            resultCountData.setValue(ParameterFactory.success(areas.size))
            applyCriteriaData.setValue(searchCriteria)
        }
    }
}
