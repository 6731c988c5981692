/*
 * Runs a paged search for either property listings or developments, depending on the criteria's
 * search type, and publishes each page as a FavouritesResultEvent. search picks the path. The
 * fetch method creates an observer tagged with the current page, registers it with the base
 * collection, and subscribes to a repository stream that runs on the io dispatcher and is observed
 * on main. A doOnNext step updates pageDetails before the observer builds the row list, inserts
 * advert rows and sets the LiveData. resultsLiveData() must be called before search, hasResults or
 * publishResults, because those dereference it with !!.
 */
package app.viewmodel

import app.common.AnalyticsLogger
import app.common.PageDetails2
import app.config.AppConfig
import app.config.RemoteConfigImpl
import app.di.AnalyticsTrackers
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.result.FavouritesResultEvent
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import app.util.StringChecks
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seltazo.core.adapters.viewHolders.ShowcasedDevelopmentTileView
import com.seltazo.core.models.DevelopmentResults
import com.seltazo.core.models.ListingResults
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DFPSearchResult
import com.seltazo.core.models.searchResults.MessageSearchResult
import com.seltazo.core.models.searchResults.PremiumListingId
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import io.reactivex.Observable

class SearchResultsViewModel(private val searchRepository: SearchRepository,
		private val appConfig: AppConfig,
		var searchCriteria: SearchCriteria,
		private val analyticsLogger: AnalyticsLogger = AnalyticsTrackers.instance,
		schedulerProvider: DispatcherProvider = SchedulerFactory.instance) : BaseViewModel(schedulerProvider) {

	constructor() : this(SearchCriteria(1))

	constructor(searchCriteria: SearchCriteria) : this(ListingRepository(), RemoteConfigImpl.getInstance(), searchCriteria)

	private var resultsLiveData: MutableLiveData<FavouritesResultEvent>? = null
	private var endReached = false
	/**
	 * Taken from the first listing response that has results after construction or reset, then
	 * reused for later pages.
	 */
	private var premiumListingIds: List<PremiumListingId>? = null
	var listingSearchUrl: String? = null
	var pageDetails: PageDetails = PageDetails()

	/**
	 * Pages are treated as 1-based. With three ids, page 2 yields ids[1], while page 4 yields
	 * null, as does a null or empty list.
	 */
	private val currentPremiumListingId: PremiumListingId?
		get() {
			val currentPage = pageDetails.getCurrentPage()
			return premiumListingIds?.let {
				if (it.isNotEmpty() && currentPage <= it.size) {
					it[currentPage - 1]
				} else null
			}
		}

	private fun clearLiveDataValue() {
		resultsLiveData?.value?.clearValue()
	}

	private fun fetchListings(criteria: SearchCriteria) {
		// The page number is captured before the response's doOnNext updates pageDetails, so the
		// emitted event carries the page that was requested.
		val observer = ListingSearchObserver(pageDetails.getCurrentPage())
		addObserver(observer)
		requestListings(criteria)
				.subscribeOn(schedulerProvider.ioDispatcher())
				.observeOn(schedulerProvider.mainDispatcher())
				.subscribe(observer)
	}

	private fun fetchDevelopments(criteria: SearchCriteria) {
		val observer = DevelopmentSearchObserver(pageDetails.getCurrentPage())
		addObserver(observer)
		requestDevelopments(criteria)
				.subscribeOn(schedulerProvider.ioDispatcher())
				.observeOn(schedulerProvider.mainDispatcher())
				.subscribe(observer)
	}

	private fun requestDevelopments(criteria: SearchCriteria): Observable<DevelopmentResults> {
		// Requests 20 results from the current start index. The doOnNext runs on main, so
		// pageDetails changes on the observer's thread before the observer handles the page.
		return searchRepository.getSearchTotals(criteria, pageDetails.startIndex, 20)
				.observeOn(schedulerProvider.mainDispatcher())
				.doOnNext {
					pageDetails.updatePageDetails(it)
				}
	}

	private fun requestListings(criteria: SearchCriteria): Observable<ListingResults> {
		// For non-agency searches, the current page's premium id is written into the criteria
		// object itself, which is usually the shared searchCriteria. A null here overwrites any
		// earlier id.
		if (!criteria.hasAgencyId()) {
			val premiumId = currentPremiumListingId
			criteria.premiumListingId = premiumId
		}
		return searchRepository.getSearchMapPins(criteria, pageDetails.startIndex, 20)
				.observeOn(schedulerProvider.mainDispatcher())
				.doOnNext {
					pageDetails.updatePageDetails(it)
					pageDetails.totalShowcasedDevelopments = it.totalDevelopments
				}
	}

	/**
	 * Called with the page index as searchType. On page 1 only, the first two advert positions, 3
	 * and 10, move down by one for each PremiumListingSearchResult or MessageSearchResult in the
	 * list, and a type of 0 is sent as 1. Example: page 1 with one premium row and 20 listings has
	 * 21 rows, so slot 4 goes at index 4 (giving 22 rows) and slot 11 at index 11, counted after
	 * that insertion. The third advert is appended to any non-empty list. A blank configured slot
	 * is skipped.
	 */
	fun insertAdvertSlots(searchType: Int, results: MutableList<BaseSearchResult?>) {
		var type = searchType
		var indexSlot4 = 3
		var indexSlot10 = 10

		if (searchType == 1) {
			indexSlot4 = 3
			indexSlot10 = 10

			// Premium and message entries push the ad positions further down
			for (searchResult in results) {
				if (searchResult is PremiumListingSearchResult || searchResult is MessageSearchResult) {
					indexSlot4 += 1
					indexSlot10 += 1
				}
			}
		}

		if (type == 0) {
			type = 1
		}

		val isDevSearchType = searchCriteria.isDevelopmentSearchType
		if (results.size >= indexSlot4) {
			val slot4 = if (isDevSearchType) appConfig.developmentSearchResultsAdSlot4 else appConfig.searchResultsAdSlot4
			if (!StringChecks.isBlankText(slot4)) results.add(indexSlot4, DFPSearchResult(slot4, type, 1))
		}

		if (results.size >= indexSlot10) {
			val slot11 = if (isDevSearchType) appConfig.developmentSearchResultsAdSlot11 else appConfig.searchResultsAdSlot11
			if (!StringChecks.isBlankText(slot11)) results.add(indexSlot10, DFPSearchResult(slot11, type, 2))
		}

		if (results.size > 0) {
			val slot21 = if (isDevSearchType) appConfig.developmentSearchResultsAdSlot21 else appConfig.searchResultsAdSlot21
			if (!StringChecks.isBlankText(slot21)) results.add(DFPSearchResult(slot21, type, 3))
		}
	}

	fun previousPage() = pageDetails.decreaseStartIndex()

	fun getPageDetails(): PageDetails2 = pageDetails

	fun setPageDetails(pageDetails: PageDetails2) {
		// Other PageDetails2 implementations are ignored, and the current pageDetails is kept.
		if (pageDetails is PageDetails) this.pageDetails = pageDetails
	}

	/**
	 * Returns the same instance on every call until onCleared drops it.
	 */
	fun resultsLiveData(): LiveData<FavouritesResultEvent> = resultsLiveData ?: MutableLiveData<FavouritesResultEvent>().apply {
		resultsLiveData = this
	}

	fun isEndReached() = endReached

	fun hasResults() = resultsLiveData!!.value != null

	fun nextPage() = pageDetails.increaseStartIndex()

	fun updateSearchCriteria(searchCriteria: SearchCriteria) {
		this.searchCriteria = searchCriteria
	}

	fun reset() {
		// Premium ids are dropped so the next listing response supplies them again. The current
		// event's value is cleared before searching again with the stored criteria.
		pageDetails.resetPager()
		premiumListingIds = null
		clearLiveDataValue()
		search()
	}

	override fun onCleared() {
		// super runs first, so registered observers are notified and disposables disposed before
		// the LiveData is released.
		super.onCleared()
		clearLiveDataValue()
		resultsLiveData = null
	}

	/**
	 * The default is read at call time, so it uses whatever updateSearchCriteria last stored.
	 * Criteria with nothing set post a null event instead of sending a request.
	 */
	fun search(searchCriteria: SearchCriteria = this.searchCriteria) {
		setLoading(true)
		if (searchCriteria.hasAny()) {
			if (searchCriteria.isDevelopmentSearchType) fetchDevelopments(searchCriteria)
			else fetchListings(searchCriteria)
		} else resultsLiveData!!.postValue(null)
	}

	fun clearListingNumber() {
		pageDetails.setListingNumber(null)
	}

	fun setStartIndex(index: Int) {
		pageDetails.startIndex = index
	}

	fun markEndReached() {
		endReached = true
	}

	fun publishResults(results: List<BaseSearchResult?>?) {
		// Replaces the value inside the current event in place without setValue, so this call does
		// not notify observers. Nothing happens if no event is set.
		resultsLiveData!!.value?.value = results
	}

	/**
	 * Handles one listing page. results stays empty unless a response with totalResults above zero
	 * arrives, so in that case onFinished emits an empty page.
	 */
	private inner class ListingSearchObserver internal constructor(
			private val pageIndex: Int
	) : ErrorHandlingPresenter<ListingResults>(analyticsLogger = analyticsLogger, screenName = "SearchResults") {

		private var results: ArrayList<BaseSearchResult?> = arrayListOf()

		override fun handleError(error: Throwable) {
			resultsLiveData?.setValue(FavouritesResultEvent(error))
			listingSearchUrl = null
		}

		override fun onFinished() {
			resultsLiveData?.setValue(FavouritesResultEvent(pageIndex, results))
		}

		/**
		 * Rows are ordered premium listing, premium development, listings, then the showcased
		 * development. Adverts are inserted unless the search is by agency, and the showcased tile
		 * selection is reset. listingSearchUrl is updated even when there are no results.
		 */
		override fun onResultChanged() {
			result?.let {
				if (it.totalResults > 0) {
					if (premiumListingIds == null) {
						premiumListingIds = it.premiumListingIds
					}

					ArrayList<BaseSearchResult?>().apply {
						it.premiumListing?.let { premiumListing -> add(premiumListing) }
						it.premiumDevelopment?.let { premiumDevelopment -> add(premiumDevelopment) }
						addAll(it.listingResults)

						if (it.showcasedDevelopment != null) {
							add(it.showcasedDevelopment)
						}

						if (!searchCriteria.hasAgencyId()) {
							insertAdvertSlots(pageIndex, this)
						}
						results = this
						ShowcasedDevelopmentTileView.ListingSelectionState.getInstance().setSelection(false, 0)
					}
				}
			}

			listingSearchUrl = result?.listingSearchUrl
		}

		override fun postError(error: Throwable) {
			resultsLiveData!!.setValue(FavouritesResultEvent(error))
			super.postError(error)
		}
	}

	/**
	 * Handles one development page. Developments are added to a single list, which onFinished
	 * emits with pageIndex.
	 */
	private inner class DevelopmentSearchObserver internal constructor(
			private val pageIndex: Int
	) : ErrorHandlingPresenter<DevelopmentResults>(analyticsLogger = analyticsLogger, screenName = "SearchResults") {

		private var results = ArrayList<BaseSearchResult?>()

		override fun handleError(error: Throwable) {
			resultsLiveData?.setValue(FavouritesResultEvent(error))
		}

		override fun onFinished() {
			resultsLiveData?.setValue(FavouritesResultEvent(pageIndex, results))
		}

		override fun onResultChanged() {
			if (result!!.totalDevelopments > 0) {
				results.addAll(result!!.developmentResults)
				insertAdvertSlots(pageIndex, results)
			}
			listingSearchUrl = null
		}
	}
}
