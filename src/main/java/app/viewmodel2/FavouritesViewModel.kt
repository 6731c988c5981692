/*
 * Shows the user's saved listings twenty at a time and feeds LiveData signals for loading,
 * results, errors, empty pages and search. refresh resets the pager from the favourites held by
 * the FavouriteListingManager. It then either syncs favourites through the repository first, when
 * the credentials manager reports a login, or calls loadPage directly. Each page request runs on
 * the IO dispatcher and is handled on the main dispatcher by a FavouritesPageObserver bound to
 * that page number. The observer adds group details from the DalService to the returned listings,
 * realigns the start index and then publishes the list or handles an empty page.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsLogger
import app.analytics.FavouriteListingManager
import app.core.FavouritesManager
import app.credentials.CredentialsManager
import app.credentials.SessionManager2
import app.di.AnalyticsTrackers
import app.lifecycle.ErrorHandlingPresenter
import app.localstore.DalService
import app.localstore.LocalDataSource
import app.preferences.AppPreferences
import app.resource.ResultCallback
import app.resource.UiEvent
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.FavouritesRepository
import app.search.FavouritesSyncService
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.UserFavouriteDetail
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.searchResults.ListingSearchResult

class FavouritesViewModel : BaseViewModel {
    /**
     * nextPage returns early while this is true. resetPager and previousPage both set it back to
     * false.
     */
    private var pagingInProgress = false
    /**
     * This instance is never replaced; it is only reset and refilled, so every request and
     * observer shares it.
     */
    val pageDetails = PageDetails()
    val loadingLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    val searchLiveData: MutableLiveData<ResultCallback> = MutableLiveData()
    val analyticsLoadingLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    val resultsLiveData: MutableLiveData<List<UserFavouriteDetail>> = MutableLiveData()
    val errorLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    val fallbackLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    val pagedEmptyLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    val searchQueryLiveData: MutableLiveData<String> = MutableLiveData()
    val noResultsLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    val pageLoadingLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    val refreshErrorLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    private val credentialsManager: CredentialsManager
    private val favouritesRepository: FavouritesRepository
    private val dalService: DalService
    private val analyticsLogger: AnalyticsLogger
    private val favouriteListingManager: FavouriteListingManager

    constructor() : this(
        SessionManager2(AppPreferences()),
        SchedulerFactory.get(),
        FavouritesSyncService(),
        LocalDataSource(),
        AnalyticsTrackers.instance,
        FavouritesManager.get()
    )

    constructor(
        credentialsManager: CredentialsManager,
        mSchedulerProvider: DispatcherProvider,
        mFavouritesRepository: FavouritesRepository,
        dalService: DalService,
        mAnalyticsLogger: AnalyticsLogger,
        mFavouriteListingManager: FavouriteListingManager
    ) : super(mSchedulerProvider) {
        this.credentialsManager = credentialsManager
        this.favouritesRepository = mFavouritesRepository
        this.dalService = dalService
        this.analyticsLogger = mAnalyticsLogger
        this.favouriteListingManager = mFavouriteListingManager
    }

    override fun loadInitialData() {
        // refresh runs only when isFirstLoad reports the first load, and always before the base
        // class handles the call.
        if (isFirstLoad()) {
            refresh()
        }
        super.loadInitialData()
    }

    fun nextPage() {
        if (pagingInProgress) {
            return
        }
        // The return value of increaseStartIndex is not checked, so loadPage runs even when the
        // index does not move.
        pageDetails.increaseStartIndex()
        loadPage()
    }

    fun previousPage() {
        pagingInProgress = false
        pageDetails.decreaseStartIndex()
        loadPage()
    }

    fun loadPage() {
        pageLoadingLiveData.value = UiEvent.loading()
        // The page size of 20 has to match the figure FavouritesPageObserver uses to turn a page
        // number back into a start index.
        favouritesRepository.fetchFavouritesPage(pageDetails.getCurrentPage(), 20)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(FavouritesPageObserver(pageDetails.getCurrentPage()))
    }

    /**
     * A non-empty term is stored, advances one page and hands the UI a callback whose status feeds
     * handlePageResult. A null or empty term only raises the no-results signal.
     */
    fun search(searchTerm: String?) {
        if (!searchTerm.isNullOrEmpty()) {
            searchQueryLiveData.value = searchTerm
            nextPage()
            searchLiveData.value = ResultCallback.create { status: Int -> handlePageResult(status) }
        } else {
            noResultsLiveData.value = UiEvent.loading()
        }
    }

    private fun handlePageResult(status: Int) {
        if (status == 0) {
            // Status 0 on page 1 of a single page means there is nothing to show at all. On any
            // other combination, for example page 3 of 5, it is shown as an empty page instead.
            if (pageDetails.getCurrentPage() == 1 && pageDetails.getTotalPages() == 1) {
                noResultsLiveData.value = UiEvent.loading()
            } else {
                pagedEmptyLiveData.value = UiEvent.loading()
            }
        }
    }

    fun refresh() {
        loadingLiveData.value = UiEvent.loading()
        // The pager is reset before either path, so both the sync and the direct load start from
        // the manager's current favourites.
        resetPager()
        if (credentialsManager.isLoggedIn()) {
            loadSavedFavourites()
        } else {
            loadPage()
        }
    }

    fun resetPager() {
        pageDetails.resetPager()
        pagingInProgress = false
        // The manager's favourites must not be null here, or the non-null assertion throws.
        pageDetails.setResults(favouriteListingManager.favourites!!)
    }

    fun loadSavedFavourites() {
        // The page loading signal fires before the login check, so a logged-out call still shows
        // it without making a request.
        pageLoadingLiveData.value = UiEvent.loading()
        if (!credentialsManager.isLoggedIn()) return
        favouritesRepository.syncFavourites()
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(
                subscribeObserver {
                    object : ErrorHandlingPresenter(
                        analyticsLogger = analyticsLogger, screenName = "SavedProperties"
                    ) {
                        override fun handleError(error: Throwable) {
                            // A failed sync only raises the refresh error; no page is loaded
                            // afterwards.
                            refreshErrorLiveData.value = UiEvent.loading()
                        }

                        override fun onFinished() {
                            // After a successful sync the pager is rebuilt from the updated
                            // favourites before the page is fetched.
                            resetPager()
                            loadPage()
                        }
                    }
                }
            )
    }

    /**
     * The page number is captured when the request is made, so the response is mapped back to the
     * page it was asked for.
     */
    private inner class FavouritesPageObserver(private val pageNumber: Int) :
        ErrorHandlingPresenter(analyticsLogger = this@FavouritesViewModel.analyticsLogger, screenName = "SavedProperties") {

        override fun handleError(error: Throwable) {
            errorLiveData.value = UiEvent.loading()
        }

        override fun onResultChanged() {
            val response = getResult() as ResponseWithGoogleAnalytics<List<UserFavouriteDetail>>?
            if (response?.value != null) {
                for (favourite in response.value!!) {
                    attachGroupInfo(favourite.listing)
                }
            }
            // The start index is recomputed from the page number; for example, page 3 gives (3 -
            // 1) * 20 = 40.
            pageDetails.startIndex = (pageNumber - 1) * 20
        }

        override fun onFinished() {
            analyticsLoadingLiveData.value = UiEvent.loading()
            val response = getResult() as ResponseWithGoogleAnalytics<List<UserFavouriteDetail>>?
            if (response?.value == null || response.value!!.isEmpty()) {
                if (pageDetails.startIndex != 0) {
                    pageDetails.resetPagerOnRemoveFavourite(pageDetails.startIndex)
                } else {
                    fallbackLiveData.value = UiEvent.loading()
                }
            } else {
                resultsLiveData.value = response.value!!
            }
        }

        /**
         * The listing must not be null. Stored favourites for its number set the group id from the
         * first entry, plus the entry count and all their numbers, so three entries give a size of
         * 3 and three numbers. With no entries the listing is left unchanged.
         */
        private fun attachGroupInfo(listing: ListingSearchResult?) {
            val siblings = dalService.getFavouritesForListing(listing!!.listingNumber)
            if (siblings.isEmpty()) return
            val siblingListingNumbers = ArrayList<String>()
            for (sibling in siblings) {
                siblingListingNumbers.add(sibling.listingNumber)
            }
            listing.setGroupInfo(siblings[0].groupId, siblings.size, siblingListingNumbers)
        }
    }

    companion object
}
