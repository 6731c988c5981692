/*
 * Keeps one mutable SearchCriteria for a property search screen, applies each edit from the view
 * to it, and republishes its parts through LiveData fields the view observes. initialize must run
 * first, because it creates the criteria and sets the nullable flags that later methods
 * dereference with !!. Most filter setters end in refreshState, which compares the criteria's hash
 * with the last one seen to decide whether to emit a no-results event, request a listing count, or
 * signal commercial versus residential rentals. search routes a finished criteria to a text,
 * development, unresolved or filtered result event. Repository streams run on the io dispatcher
 * and report on the main dispatcher through inner presenter subclasses, which also serve the hero
 * image and the app-expiry prompts.
 */
package app.search3

import analytics.AnalyticsLoggerProvider
import androidx.lifecycle.MutableLiveData
import com.seltazo.App
import com.seltazo.core.exceptions.ServiceReturnedNotFoundException
import com.seltazo.core.models.AdvancedSearchFeatures
import com.seltazo.core.models.AdvancedSearchOptions
import com.seltazo.core.models.PriceRange
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.RentalCriteria
import com.seltazo.core.models.RentalTerm
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.SearchFilter
import com.seltazo.core.models.SizeRange
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.enums.Availability
import com.seltazo.core.models.enums.FurnishedEnum
import com.seltazo.core.models.enums.ParkingType
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import events.ParameterFactory
import events.Resource
import interfaces.AnalyticsLogger
import interfaces.SearchActionListener
import interfaces.SearchFilterListener
import app.lifecycle.ErrorHandlingPresenter
import app.search.GeneralRepository
import app.search.ListingRepository
import app.search.SearchRepository
import app.search.SearchService
import app.resources.ResourceIds
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import util.SearchCriteriaManager
import app.util.TextFormatter2 as StringHelper
import app.viewmodel.BaseViewModel
import app.preferences.AppPreferences
import app.util.ApplicationExpiryManager

/**
 * Implements both listener interfaces, so the view can route filter edits and option lookups
 * straight to this class; the analytics logger defaults to the shared provider instance.
 */
class SearchViewModel(
    private val mGeneralRepository: GeneralRepository,
    private val mSearchRepository: SearchRepository,
    private val mSchedulerProvider: DispatcherProvider,
    private val analyticsLogger: AnalyticsLogger = AnalyticsLoggerProvider.instance
) : BaseViewModel(), SearchFilterListener, SearchActionListener {

    /**
     * Wires default instances: a SearchService serves as the GeneralRepository and a
     * ListingRepository serves as the SearchRepository.
     */
    constructor() : this(SearchService(), ListingRepository(), SchedulerFactory.getInstance())

    // region Search State
    private var searchCriteria: SearchCriteria? = null
    /**
     * Last criteria hashCode seen by setSearchCriteria or refreshState. refreshState reacts only
     * when the current hash differs. Starting at 0, the first refresh after initialize counts as a
     * change unless the hash happens to be 0.
     */
    private var criteriaHash: Int = 0
    /**
     * Baseline recent-search hash, taken only in setSearchCriteria. Whenever the criteria's
     * recent-search hash drifts from it, refreshState sets orderType to 1.
     */
    private var recentSearchHash: Int = 0
    /**
     * Set only by initialize and read with !! in publishSearchCriteria and refreshState. When
     * true, no listing count is requested.
     */
    private var listingCountKnown: Boolean? = null
    /**
     * Set only by initialize. When true, refreshState skips both the listing-count request and the
     * no-results event for non-empty criteria.
     */
    private var hasLoadedOnce: Boolean? = null
    // endregion

    // region Price Range Save/Restore State
    private var priceRangeSyncEnabled: Boolean = false
    /**
     * Saved price ranges per search type, with the from end first and the to end second. They are
     * read and written only while priceRangeSyncEnabled is true, so switching type can restore
     * what was chosen for that type.
     */
    private var rentPriceRange: Pair<PriceRange?, PriceRange?> = Pair(null, null)
    private var salePriceRange: Pair<PriceRange?, PriceRange?> = Pair(null, null)
    private var developmentPriceRange: Pair<PriceRange?, PriceRange?> = Pair(null, null)
    // endregion

    // region One-Time Event LiveData
    private val searchLoadingLive = MutableLiveData<Resource<Unit>?>()
    /**
     * Carries a resource id from ResourceIds, not text. Only the listing-count task posts to it.
     */
    private val errorMessageLive = MutableLiveData<Int?>()
    private val emptySearchMessageLive = MutableLiveData<String?>()
    private val noResultsLive = MutableLiveData<Resource<Unit>?>()
    private val searchFailureLive = MutableLiveData<Resource<Unit>?>()
    private val textSearchLive = MutableLiveData<ParameterFactory<String>?>()
    /**
     * Carries the found development id, or -1 when the lookup returns no result or a not-found
     * error.
     */
    private val developmentSearchResultLive = MutableLiveData<ParameterFactory<Int>?>()
    private val unresolvedSearchLive = MutableLiveData<ParameterFactory<SearchCriteria>?>()
    /**
     * Unlike the other result events, this one carries the criteria object itself, not a
     * ParameterFactory wrapper.
     */
    private val validSearchLive = MutableLiveData<SearchCriteria?>()
    private val filteredSearchLive = MutableLiveData<ParameterFactory<SearchCriteria>?>()
    private val priceRangeChangedLive = MutableLiveData<Resource<Unit>?>()
    private val saleSearchTypeLive = MutableLiveData<Resource<Unit>?>()
    private val rentalSearchTypeLive = MutableLiveData<Resource<Unit>?>()
    private val developmentSearchTypeLive = MutableLiveData<Resource<Unit>?>()
    private val commercialLive = MutableLiveData<Resource<Unit>?>()
    private val residentialLive = MutableLiveData<Resource<Unit>?>()
    private val sizeDataLoadingLive = MutableLiveData<Resource<Unit>?>()
    private val sizeFieldsVisibleLive = MutableLiveData<Resource<Unit>?>()
    private val erfFieldsVisibleLive = MutableLiveData<Resource<Unit>?>()
    private val floorFieldsVisibleLive = MutableLiveData<Resource<Unit>?>()
    private val floorFieldsHiddenLive = MutableLiveData<Resource<Unit>?>()
    private val searchHintLive = MutableLiveData<Resource<Unit>?>()
    // endregion

    // region Reactive LiveData
    private val searchCriteriaLive = MutableLiveData<SearchCriteria?>()
    private val priceToRangeLive = MutableLiveData<PriceRange?>()
    private val priceFromRangeLive = MutableLiveData<PriceRange?>()
    private val searchTypeLive = MutableLiveData<Int?>()
    private val developmentTypeLive = MutableLiveData<Int?>()
    private val bathroomsLive = MutableLiveData<Int?>()
    private val bedroomsLive = MutableLiveData<Int?>()
    /**
     * Pairs a price with the criteria's searchContext, so the view can interpret the price against
     * the right price list.
     */
    private val priceToPairLive = MutableLiveData<Pair<Double?, Int?>?>()
    private val priceFromPairLive = MutableLiveData<Pair<Double?, Int?>?>()
    private val sizeToLive = MutableLiveData<Int?>()
    private val sizeFromLive = MutableLiveData<Int?>()
    private val advancedOptionsLive = MutableLiveData<AdvancedSearchOptions?>()
    private val includeDevelopmentsLive = MutableLiveData<Boolean?>()
    private val propertyTypeNamesLive = MutableLiveData<List<String>?>()
    private val rentalCriteriaLive = MutableLiveData<RentalCriteria?>()
    /**
     * The first value echoes the debounce flag passed to fetchListingCount. The second is the
     * count, or 0 when the response or its value is null.
     */
    private val listingCountLive = MutableLiveData<Pair<Boolean, Int>?>()
    private val erfSizeFromRangeLive = MutableLiveData<SizeRange?>()
    private val erfSizeToRangeLive = MutableLiveData<SizeRange?>()
    private val floorSizeFromRangeLive = MutableLiveData<SizeRange?>()
    private val floorSizeToRangeLive = MutableLiveData<SizeRange?>()
    private val sizeFromRangeLive = MutableLiveData<SizeRange?>()
    private val sizeToRangeLive = MutableLiveData<SizeRange?>()
    private val erfSizeFromLive = MutableLiveData<Int?>()
    private val erfSizeToLive = MutableLiveData<Int?>()
    private val floorSizeFromLive = MutableLiveData<Int?>()
    private val floorSizeToLive = MutableLiveData<Int?>()
    /**
     * Parking space count paired with parking type, both taken straight from the criteria.
     */
    private val parkingPairLive = MutableLiveData<Pair<Int?, ParkingType?>?>()
    private val advancedFeaturesLive = MutableLiveData<AdvancedSearchFeatures?>()
    private val furnishedLive = MutableLiveData<FurnishedEnum?>()
    private val advancedFilterCountLive = MutableLiveData<Int?>()
    /**
     * True when the criteria reports at least one filter; updated on every refreshState call.
     */
    private val hasFiltersLive = MutableLiveData<Boolean?>()
    // endregion

    // region Initialization
    fun initialize(
        searchType: Int,
        listingCountEnabled: Boolean,
        hasSearchCached: Boolean,
        priceRangeEnabled: Boolean
    ) {
        // Replaces any earlier criteria with a fresh one for the given type. The two hash
        // baselines are not reset here.
        searchCriteria = com.seltazo.core.models.SearchCriteria(searchType)
        listingCountKnown = listingCountEnabled
        hasLoadedOnce = hasSearchCached
        priceRangeSyncEnabled = priceRangeEnabled
    }

    /**
     * On a first load, only the loading event is posted and no criteria fields are published. On
     * later loads, all criteria fields are republished. The base class's own loading runs
     * afterwards in both cases.
     */
    override fun loadInitialData() {
        if (isFirstLoad()) {
            searchLoadingLive.setValue(Resource.uiEventFactory.create())
        } else {
            publishSearchCriteria()
        }
        super.loadInitialData()
    }

    /**
     * Pushes every criteria field to its LiveData so a recreated view can rebuild its state. It
     * does nothing when initialize has not created a criteria yet.
     */
    private fun publishSearchCriteria() {
        val criteria = searchCriteria ?: return

        searchCriteriaLive.setValue(criteria)
        searchTypeLive.setValue(criteria.searchType)
        priceFromPairLive.setValue(Pair(criteria.priceFrom, criteria.searchContext))
        priceToPairLive.setValue(Pair(criteria.priceTo, criteria.searchContext))
        propertyTypeNamesLive.setValue(toShortDescriptions(criteria.propertyTypes))
        rentalCriteriaLive.setValue(RentalCriteria(criteria.rentalTypes, criteria.availability, criteria.isFurnished))
        // Null counts are published as 0. Bathrooms are stored as a Double and truncated for
        // display, so 1.5 is published as 1.
        bedroomsLive.setValue(criteria.bedrooms ?: 0)
        bathroomsLive.setValue(criteria.bathrooms?.toInt() ?: 0)

        // Development searches (type 3) publish only the development type and skip every size
        // field and size event.
        if (criteria.searchType == 3) {
            updateDevelopmentType()
        } else {
            sizeDataLoadingLive.setValue(Resource.uiEventFactory.create())
            // Commercial or industrial criteria use the single size range and null out erf and
            // floor sizes. All other criteria do the reverse, so the view never shows both sets of
            // values.
            if (criteria.isCommercialOrIndustrial) {
                sizeFromLive.setValue(criteria.sizeFrom)
                sizeToLive.setValue(criteria.sizeTo)
                erfSizeFromLive.setValue(null)
                erfSizeToLive.setValue(null)
                floorSizeToLive.setValue(null)
                floorSizeFromLive.setValue(null)
                sizeFieldsVisibleLive.setValue(Resource.uiEventFactory.create())
                floorFieldsHiddenLive.setValue(Resource.uiEventFactory.create())
            } else {
                erfSizeFromLive.setValue(criteria.erfSizeFrom)
                erfSizeToLive.setValue(criteria.erfSizeTo)
                floorSizeFromLive.setValue(criteria.floorSizeFrom)
                floorSizeToLive.setValue(criteria.floorSizeTo)
                sizeFromLive.setValue(null)
                sizeToLive.setValue(null)
                floorFieldsVisibleLive.setValue(Resource.uiEventFactory.create())
                erfFieldsVisibleLive.setValue(Resource.uiEventFactory.create())
            }
        }

        includeDevelopmentsLive.setValue(criteria.includeDevelopments)
        parkingPairLive.setValue(Pair(criteria.parkingSpaces, criteria.parkingType))
        furnishedLive.setValue(criteria.isFurnished)
        advancedFeaturesLive.setValue(
            AdvancedSearchFeatures(
                criteria.hasFlatlet,
                criteria.hasPool,
                criteria.isPetFriendly,
                criteria.hasGarden
            )
        )
        advancedOptionsLive.setValue(
            AdvancedSearchOptions(
                criteria.onShow,
                criteria.onAuction,
                criteria.repossessed,
                criteria.isRetirement,
                criteria.isSecurityEstateOrCluster,
                criteria.hasAlertId()
            )
        )
        advancedFilterCountLive.setValue(criteria.advancedFilterCount)

        // Requests a count with debounce true, but only when the criteria qualifies for a count
        // and none is known yet. listingCountKnown must already be set by initialize.
        if (criteria.isValidToDisplayListingCount && !listingCountKnown!!) {
            fetchListingCount(true)
        }

        // Rental searches (type 2) also get the commercial or residential event that refreshState
        // emits on change.
        if (criteria.searchType == 2) {
            if (criteria.isCommercialOrIndustrial) {
                commercialLive.setValue(Resource.uiEventFactory.create())
            } else {
                residentialLive.setValue(Resource.uiEventFactory.create())
            }
        }
    }

    private fun updateDevelopmentType() {
        developmentTypeLive.setValue(searchCriteria!!.developmentType)
    }

    /**
     * Saves the current prices into the slot for the current type, each wrapped as a PriceRange
     * with a null second argument. For example, a rental with priceFrom 5000.0 and no priceTo
     * becomes (PriceRange(5000.0, null), null). Types other than 1 to 3 leave every slot
     * unchanged.
     */
    private fun captureSearchPriceRanges() {
        val criteria = searchCriteria!!
        when (criteria.searchType) {
            1 -> salePriceRange = Pair(
                criteria.priceFrom?.let { PriceRange(it.toDouble(), null) },
                criteria.priceTo?.let { PriceRange(it.toDouble(), null) }
            )

            2 -> rentPriceRange = Pair(
                criteria.priceFrom?.let { PriceRange(it.toDouble(), null) },
                criteria.priceTo?.let { PriceRange(it.toDouble(), null) }
            )

            3 -> developmentPriceRange = Pair(
                criteria.priceFrom?.let { PriceRange(it.toDouble(), null) },
                criteria.priceTo?.let { PriceRange(it.toDouble(), null) }
            )
        }
    }

    /**
     * Writes a saved slot back into the criteria and overwrites both prices. An empty slot clears
     * them, so switching to sale with nothing saved for sale leaves no price limits.
     */
    private fun applyPriceRangeForType(searchType: Int) {
        when (searchType) {
            1 -> {
                searchCriteria!!.priceFrom = salePriceRange.first?.value
                searchCriteria!!.priceTo = salePriceRange.second?.value
            }

            2 -> {
                searchCriteria!!.priceFrom = rentPriceRange.first?.value
                searchCriteria!!.priceTo = rentPriceRange.second?.value
            }

            3 -> {
                searchCriteria!!.priceFrom = developmentPriceRange.first?.value
                searchCriteria!!.priceTo = developmentPriceRange.second?.value
            }
        }
    }

    /**
     * Asks the repository for the number of matching listings. The search hint event is posted
     * right after subscribing, without waiting for the count.
     */
    private fun fetchListingCount(debounce: Boolean) {
        mSearchRepository.getSearchCount(searchCriteria!!)
            .subscribeOn(mSchedulerProvider.ioDispatcher())
            .observeOn(mSchedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver {
                // A new task is created for each request and carries the debounce flag through to
                // listingCountLive.
                ListingCountTask(debounce)
            })

        searchHintLive.setValue(Resource.uiEventFactory.create())
    }
    // endregion

    // region Search Criteria Setters
    fun setSearchCriteria(searchCriteria: SearchCriteria) {
        // Stores the caller's object itself, so later setters change that same instance. Both hash
        // baselines are taken here, so only edits made after this call count as changes in
        // refreshState.
        this.searchCriteria = searchCriteria
        criteriaHash = searchCriteria.hashCode()
        recentSearchHash = this.searchCriteria!!.calculateRecentSearchHash()
        // The incoming prices become the saved range for the incoming type. This happens before
        // publishing, so a later type switch can restore them.
        if (priceRangeSyncEnabled) {
            captureSearchPriceRanges()
        }
        publishSearchCriteria()
    }

    /**
     * Characters with code 32 or below are trimmed from both ends, so "  12\t" becomes "12". An
     * all-blank input becomes an empty string rather than null.
     */
    fun setSearchText(text: String?) {
        // strips leading and trailing spaces and control characters
        searchCriteria!!.searchText = text?.trim { it <= ' ' }
    }

    /**
     * Switches the search type and, with sync enabled, swaps in that type's saved prices. The old
     * context and a type id go to SearchFilter.mustLoadPriceRanges to decide whether the view must
     * reload price options. The type id comes from the incoming type: for type 3 it is
     * developmentType + 1, so development type 0 gives 1. A null searchType is rejected by the !!
     * checks.
     */
    fun setSearchType(searchType: Int?) {
        val criteria = searchCriteria!!
        val oldContext = criteria.searchContext
        val oldTypeId = if (searchType == 3) {
            criteria.developmentType + 1
        } else {
            searchType!!
        }

        // The type is stored before the events run, so publishSearchType, refreshState and
        // publishSearchCriteria all see the new type, in that order.
        criteria.searchType = searchType!!
        if (priceRangeSyncEnabled) {
            applyPriceRangeForType(searchType)
        }

        if (SearchFilter.mustLoadPriceRanges(oldContext, oldTypeId)) {
            priceRangeChangedLive.setValue(Resource.uiEventFactory.create())
        }

        publishSearchType()
        refreshState()
        publishSearchCriteria()
    }

    /**
     * Posts exactly one of the sale, rental or development events for types 1, 2 or 3, and none
     * for any other value.
     */
    private fun publishSearchType() {
        val criteria = searchCriteria ?: return
        when {
            criteria.searchType == 1 -> {
                saleSearchTypeLive.setValue(Resource.uiEventFactory.create())
            }

            criteria.searchType == 2 -> {
                rentalSearchTypeLive.setValue(Resource.uiEventFactory.create())
            }

            criteria.searchType == 3 -> {
                developmentSearchTypeLive.setValue(Resource.uiEventFactory.create())
            }
        }
    }

    /**
     * Blocks a search that has neither criteria values nor search text. Any non-null text, even an
     * empty one, lets the criteria through to validSearchLive.
     */
    fun validateSearch() {
        val criteria = searchCriteria
        if (criteria?.hasAny() != true && !hasSearchText()) {
            // The message is resolved to a string here, so observers receive text rather than a
            // resource id.
            emptySearchMessageLive.setValue(App.getStringValue(ResourceIds.emptySearchMessage))
        } else {
            validSearchLive.setValue(criteria!!)
        }
    }

    private fun hasSearchText(): Boolean {
        return searchCriteria!!.searchText != null
    }

    /**
     * Routes a search by its text. A digits-only text goes to a development lookup for type 3 and
     * otherwise to the text-search event. Other text is recorded as a recent search and emitted as
     * unresolved. With no text, the criteria itself is tidied and sent as a filtered search. The
     * passed criteria is changed in place.
     */
    fun search(criteria: SearchCriteria?) {
        // A null criteria throws here, before any routing.
        criteria!!
        if (!StringHelper.isEmpty(criteria.searchText)) {
            if (StringHelper.isDigitsOnly(criteria.searchText!!)) {
                if (criteria.searchType == 3) {
                    getDevelopmentSearchResult(criteria)
                } else {
                    textSearchLive.setValue(ParameterFactory.factory.create(criteria.searchText!!))
                }
            } else {
                SearchCriteriaManager.instance.recordRecentSearch(criteria, true)
                unresolvedSearchLive.setValue(ParameterFactory.factory.create(criteria))
            }
        } else {
            // Single-range sizes are kept only for commercial or industrial searches. Advanced
            // filters are cleared when the criteria says they do not apply.
            if (!criteria.isCommercialOrIndustrial) {
                criteria.sizeFrom = null
                criteria.sizeTo = null
            }
            if (!criteria.advancedFilterApplicable()) {
                criteria.resetAdvancedFilters()
            }
            filteredSearchLive.setValue(ParameterFactory.factory.create(criteria))
        }
    }
    // endregion

    // region Filter Setters
    fun setBedrooms(bedrooms: Int?) {
        // The criteria is written first, then the published count requires a non-null value.
        searchCriteria!!.bedrooms = bedrooms
        bedroomsLive.setValue(bedrooms!!)
        refreshState()
    }

    fun setBathrooms(bathrooms: Double?) {
        searchCriteria!!.bathrooms = bathrooms
        bathroomsLive.setValue(bathrooms?.toInt() ?: 0)
        refreshState()
    }

    /**
     * Maps display names back to PropertyType objects by short description. Names with no match
     * are dropped, and a null list leaves an empty type list. Each name scans the repository's
     * full type list.
     */
    fun setPropertyTypeNames(names: List<String>?) {
        val types = ArrayList<PropertyType>()
        names?.forEach { name ->
            val match = findPropertyType(name)
            if (match != null) {
                types.add(match)
            }
        }

        searchCriteria!!.propertyTypes = types
        refreshState()
    }

    fun setRentalTypes(types: List<RentalTerm?>?) {
        // The list is cast and stored as given, without filtering its elements.
        searchCriteria!!.rentalTypes = types as List<RentalTerm>?
        refreshState()
    }

    fun setAvailability(criteria: Availability?) {
        searchCriteria!!.availability = criteria
        refreshState()
    }

    /**
     * Changing to a different development type clears both prices and asks the view to reload
     * price options. Setting the same type again keeps the prices. The saved per-type slots are
     * not touched.
     */
    fun setDevelopmentType(type: Int) {
        val criteria = searchCriteria!!
        val oldType = criteria.developmentType
        criteria.developmentType = type
        if (oldType != type) {
            criteria.priceFrom = null
            criteria.priceTo = null
            priceRangeChangedLive.setValue(Resource.uiEventFactory.create())
        }

        refreshState()
    }

    private fun findPropertyType(shortDescription: String?): PropertyType? {
        // Returns the first type whose short description equals the given one, or null when none
        // matches.
        return mGeneralRepository.getPropertyTypes().firstOrNull { it.shortDescription == shortDescription }
    }

    fun getAllPropertyTypeNames(): List<String> {
        return toShortDescriptions(mGeneralRepository.getPropertyTypes())
    }

    /**
     * Each call re-runs refreshState, so setters that call this one refresh twice.
     */
    fun setIncludeDevelopments(include: Boolean) {
        searchCriteria!!.includeDevelopments = include
        refreshState()
    }

    fun setParkingSpaces(spaces: Int) {
        searchCriteria!!.parkingSpaces = spaces
        refreshState()
    }

    fun setParkingType(type: ParkingType?) {
        searchCriteria!!.parkingType = type
        refreshState()
    }

    // region Advanced Filter Setters
    /**
     * On Show advanced search filter.
     */
    fun setOnShow(criteria: Boolean) {
        // Any change to this option, including switching it off, also turns off
        // includeDevelopments. The same applies to the auction, repossessed, retirement,
        // security-estate and pool setters.
        searchCriteria!!.onShow = criteria
        setIncludeDevelopments(false)
        refreshState()
    }

    /**
     * On Auction advanced search filter.
     */
    fun setOnAuction(criteria: Boolean) {
        searchCriteria!!.onAuction = criteria
        setIncludeDevelopments(false)
        refreshState()
    }

    /**
     * Repossessed advanced search filter.
     */
    fun setRepossessed(criteria: Boolean) {
        searchCriteria!!.repossessed = criteria
        setIncludeDevelopments(false)
        refreshState()
    }

    /**
     * Retirement advanced search filter.
     */
    fun setRetirement(criteria: Boolean) {
        searchCriteria!!.isRetirement = criteria
        setIncludeDevelopments(false)
        refreshState()
    }

    /**
     * Security Estate advanced search filter.
     */
    fun setSecurityEstateOrCluster(criteria: Boolean) {
        searchCriteria!!.isSecurityEstateOrCluster = criteria
        setIncludeDevelopments(false)
        refreshState()
    }
    // endregion

    // region Advanced Feature Setters
    /**
     * Has Flatlet advanced search filter
     */
    fun setHasFlatlet(criteria: Boolean) {
        // Unlike the pool setter, the flatlet, pet-friendly and garden setters leave
        // includeDevelopments as it is.
        searchCriteria!!.hasFlatlet = criteria
        refreshState()
    }

    fun setHasPool(criteria: Boolean) {
        searchCriteria!!.hasPool = criteria
        setIncludeDevelopments(false)
        refreshState()
    }

    /**
     * Pet friendly advanced search filter
     */
    fun setPetFriendly(criteria: Boolean) {
        searchCriteria!!.isPetFriendly = criteria
        refreshState()
    }

    /**
     * Has Garden advanced search filter
     */
    fun setHasGarden(criteria: Boolean) {
        searchCriteria!!.hasGarden = criteria
        refreshState()
    }
    // endregion

    fun setFurnished(onlyFurnished: FurnishedEnum) {
        searchCriteria!!.isFurnished = onlyFurnished
        refreshState()
    }

    /**
     * Looks up a development by the digits-only search text and the current development type.
     * DevelopmentSearchTask turns the reply into an id, a not-found marker or a failure event.
     */
    private fun getDevelopmentSearchResult(criteria: SearchCriteria?) {
        mSearchRepository
            .getPhotoUrl(criteria!!.searchText!!, criteria.developmentType)
            .subscribeOn(mSchedulerProvider.ioDispatcher())
            .observeOn(mSchedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver {
                DevelopmentSearchTask(
                    criteria
                )
            })
    }

    /**
     * With sync enabled, the new from-range replaces the slot's first end for the current type and
     * keeps its to end. A null range or a value of 0.0 stores null in the criteria, yet the raw
     * range, even a 0.0 one, is still published for the picker.
     */
    override fun onPriceFromChanged(range: PriceRange?) {
        if (priceRangeSyncEnabled) {
            when (searchCriteria!!.searchType) {
                1 -> salePriceRange = Pair(range, salePriceRange.second)
                2 -> rentPriceRange = Pair(range, rentPriceRange.second)
                3 -> developmentPriceRange =
                    Pair(range, developmentPriceRange.second)
            }
        }

        searchCriteria!!.priceFrom = if (range != null && range.value != 0.0) range.value else null
        priceFromRangeLive.setValue(range)
        refreshState()
    }

    /**
     * Mirrors onPriceFromChanged for the upper end: it updates the slot's second end, and a value
     * of 0.0 clears priceTo.
     */
    override fun onPriceToChanged(range: PriceRange?) {
        if (priceRangeSyncEnabled) {
            when (searchCriteria!!.searchType) {
                1 -> salePriceRange = Pair(salePriceRange.first, range)
                2 -> rentPriceRange = Pair(rentPriceRange.first, range)
                3 -> developmentPriceRange =
                    Pair(developmentPriceRange.first, range)
            }
        }

        searchCriteria!!.priceTo = if (range != null && range.value != 0.0) range.value else null
        priceToRangeLive.setValue(range)
        refreshState()
    }

    /**
     * Zero or null clears the bound in the criteria, while the picker receives SizeRange(0) for
     * null. For example, onSizeFromChanged(null) leaves sizeFrom null and publishes SizeRange(0).
     * The five other size handlers follow the same rule for their own fields.
     */
    override fun onSizeFromChanged(integer: Int?) {
        val criteria = searchCriteria!!
        criteria.sizeFrom = if (integer != null && integer != 0) integer else null
        sizeFromRangeLive.setValue(SizeRange(integer ?: 0))
        refreshState()
    }

    override fun onSizeToChanged(integer: Int?) {
        val criteria = searchCriteria!!
        criteria.sizeTo = if (integer != null && integer != 0) integer else null
        sizeToRangeLive.setValue(SizeRange(integer ?: 0))
        refreshState()
    }

    override fun onErfSizeFromChanged(integer: Int?) {
        val criteria = searchCriteria!!
        criteria.erfSizeFrom = if (integer != null && integer != 0) integer else null
        erfSizeFromRangeLive.setValue(SizeRange(integer ?: 0))
        refreshState()
    }

    override fun onErfSizeToChanged(integer: Int?) {
        val criteria = searchCriteria!!
        criteria.erfSizeTo = if (integer != null && integer != 0) integer else null
        erfSizeToRangeLive.setValue(SizeRange(integer ?: 0))
        refreshState()
    }

    override fun onFloorSizeFromChanged(integer: Int?) {
        val criteria = searchCriteria!!
        criteria.floorSizeFrom = if (integer != null && integer != 0) integer else null
        floorSizeFromRangeLive.setValue(SizeRange(integer ?: 0))
        refreshState()
    }

    override fun onFloorSizeToChanged(integer: Int?) {
        val criteria = searchCriteria!!
        criteria.floorSizeTo = if (integer != null && integer != 0) integer else null
        floorSizeToRangeLive.setValue(SizeRange(integer ?: 0))
        refreshState()
    }

    /**
     * Runs after each edit. Filter presence is always refreshed. Count, no-results and rental-kind
     * events fire only when the criteria's hash changed since the last check. The recent-search
     * check runs every time.
     */
    fun refreshState() {
        updateHasFilters()
        val criteria = searchCriteria
        if (criteria.hashCode() != criteriaHash) {
            criteriaHash = criteria.hashCode()
            // Criteria with no values always get the no-results event, whether or not a search was
            // loaded before.
            if (!criteria!!.hasAny()) {
                noResultsLive.setValue(Resource.uiEventFactory.create())
            } else if (!hasLoadedOnce!!) {
                if (criteria.isValidToDisplayListingCount && !listingCountKnown!!) {
                    fetchListingCount(false)
                } else {
                    noResultsLive.setValue(Resource.uiEventFactory.create())
                }
            }

            if (criteria.searchType == 2) {
                if (criteria.isCommercialOrIndustrial) {
                    commercialLive.setValue(Resource.uiEventFactory.create())
                } else {
                    residentialLive.setValue(Resource.uiEventFactory.create())
                }
            }
        }

        // Any difference from the recent-search baseline taken in setSearchCriteria sets orderType
        // to 1 on every call, even when criteriaHash did not change.
        if (criteria!!.calculateRecentSearchHash() != recentSearchHash) {
            criteria.orderType = 1
        }
    }

    fun updateHasFilters() {
        val numberOfFilters = searchCriteria?.numberOfFilters
        // Requires a criteria; publishes true for one or more filters and false for zero.
        hasFiltersLive.setValue(numberOfFilters!! > 0)
    }
    // endregion

    // region Accessors
    fun getSearchCriteria(): SearchCriteria? {
        return searchCriteria
    }

    fun getSearchText(): String? {
        return searchCriteria!!.searchText
    }

    /**
     * The listener getters read the live criteria, so the view always sees the latest edits rather
     * than a copy.
     */
    override fun getPriceTo(): Double? {
        return searchCriteria!!.priceTo
    }

    override fun getPriceFrom(): Double? {
        return searchCriteria!!.priceFrom
    }

    override fun getSizeFrom(): Int? {
        return searchCriteria!!.sizeFrom
    }

    override fun getSizeTo(): Int? {
        return searchCriteria!!.sizeTo
    }

    override fun getErfSizeFrom(): Int? {
        return searchCriteria!!.erfSizeFrom
    }

    override fun getErfSizeTo(): Int? {
        return searchCriteria!!.erfSizeTo
    }

    override fun getFloorSizeFrom(): Int? {
        return searchCriteria!!.floorSizeFrom
    }

    override fun getFloorSizeTo(): Int? {
        return searchCriteria!!.floorSizeTo
    }

    override fun getSizeFromOptions(range: SizeRange?): List<*> {
        // The from and to size pickers use two different repository methods, each given the range
        // passed in.
        return mGeneralRepository.getAvailableSizeRanges(range)
    }

    override fun getSizeToOptions(range: SizeRange?): List<*> {
        return mGeneralRepository.getSizeRangeOptions(range)
    }

    override fun getPriceFromOptions(range: PriceRange?): List<*> {
        // Price options depend on the criteria's searchContext, so they change when the search
        // type changes.
        return mGeneralRepository.getPriceRangeOptions(range, searchCriteria!!.searchContext)
    }

    override fun getPriceToOptions(range: PriceRange?): List<*> {
        return mGeneralRepository.getPriceRangeList(range, searchCriteria!!.searchContext)
    }

    fun isCommercialOrIndustrial(): Boolean? {
        return searchCriteria!!.isCommercialOrIndustrial
    }

    fun saveRecentSearch(searchCriteria: SearchCriteria) {
        // Records with the flag false, while the search paths above pass true.
        SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, false)
    }
    // endregion

    // region Helpers
    private fun toShortDescriptions(types: List<PropertyType>?): List<String> {
        // Short descriptions that are null are skipped, and a null list gives an empty result.
        val names = ArrayList<String>()
        types?.forEach { type -> type.shortDescription?.let { names.add(it) } }
        return names
    }
    // endregion

    // region LiveData Getters
    fun getSearchHintLive(): MutableLiveData<Resource<Unit>?> {
        // Each getter returns the MutableLiveData itself, so a caller can both observe it and post
        // to it.
        return searchHintLive
    }

    fun getEmptySearchMessageLive(): MutableLiveData<String?> {
        return emptySearchMessageLive
    }

    fun getListingCountLive(): MutableLiveData<Pair<Boolean, Int>?> {
        return listingCountLive
    }

    fun getSearchLoadingLive(): MutableLiveData<Resource<Unit>?> {
        return searchLoadingLive
    }

    fun getDevelopmentSearchResultLive(): MutableLiveData<ParameterFactory<Int>?> {
        return developmentSearchResultLive
    }

    fun getSearchFailureLive(): MutableLiveData<Resource<Unit>?> {
        return searchFailureLive
    }

    fun getTextSearchLive(): MutableLiveData<ParameterFactory<String>?> {
        return textSearchLive
    }

    fun getUnresolvedSearchLive(): MutableLiveData<ParameterFactory<SearchCriteria>?> {
        return unresolvedSearchLive
    }

    fun getFilteredSearchLive(): MutableLiveData<ParameterFactory<SearchCriteria>?> {
        return filteredSearchLive
    }

    fun getValidSearchLive(): MutableLiveData<SearchCriteria?> {
        return validSearchLive
    }

    fun getSearchCriteriaLive(): MutableLiveData<SearchCriteria?> {
        return searchCriteriaLive
    }

    fun getNoResultsLive(): MutableLiveData<Resource<Unit>?> {
        return noResultsLive
    }

    fun getSearchTypeLive(): MutableLiveData<Int?> {
        return searchTypeLive
    }

    fun getDevelopmentTypeLive(): MutableLiveData<Int?> {
        return developmentTypeLive
    }

    fun getBedroomsLive(): MutableLiveData<Int?> {
        return bedroomsLive
    }

    fun getBathroomsLive(): MutableLiveData<Int?> {
        return bathroomsLive
    }

    fun getPriceToPairLive(): MutableLiveData<Pair<Double?, Int?>?> {
        return priceToPairLive
    }

    fun getPriceFromPairLive(): MutableLiveData<Pair<Double?, Int?>?> {
        return priceFromPairLive
    }

    fun getSizeToLive(): MutableLiveData<Int?> {
        return sizeToLive
    }

    fun getSizeFromLive(): MutableLiveData<Int?> {
        return sizeFromLive
    }

    fun getErrorMessageLive(): MutableLiveData<Int?> {
        return errorMessageLive
    }

    fun getParkingPairLive(): MutableLiveData<Pair<Int?, ParkingType?>?> {
        return parkingPairLive
    }

    fun getAdvancedOptionsLive(): MutableLiveData<AdvancedSearchOptions?> {
        return advancedOptionsLive
    }

    fun getRentalCriteriaLive(): MutableLiveData<RentalCriteria?> {
        return rentalCriteriaLive
    }

    fun getErfSizeToRangeLive(): MutableLiveData<SizeRange?> {
        return erfSizeToRangeLive
    }

    fun getFloorSizeFromRangeLive(): MutableLiveData<SizeRange?> {
        return floorSizeFromRangeLive
    }

    fun getErfSizeToLive(): MutableLiveData<Int?> {
        return erfSizeToLive
    }

    fun getFloorSizeToLive(): MutableLiveData<Int?> {
        return floorSizeToLive
    }

    fun getSizeFromRangeLive(): MutableLiveData<SizeRange?> {
        return sizeFromRangeLive
    }

    fun getSizeToRangeLive(): MutableLiveData<SizeRange?> {
        return sizeToRangeLive
    }

    fun getFurnishedLive(): MutableLiveData<FurnishedEnum?> {
        return furnishedLive
    }

    fun getSaleSearchTypeLive(): MutableLiveData<Resource<Unit>?> {
        return saleSearchTypeLive
    }

    fun getRentalSearchTypeLive(): MutableLiveData<Resource<Unit>?> {
        return rentalSearchTypeLive
    }

    fun getDevelopmentSearchTypeLive(): MutableLiveData<Resource<Unit>?> {
        return developmentSearchTypeLive
    }

    fun getAdvancedFeaturesLive(): MutableLiveData<AdvancedSearchFeatures?> {
        return advancedFeaturesLive
    }

    fun getIncludeDevelopmentsLive(): MutableLiveData<Boolean?> {
        return includeDevelopmentsLive
    }

    fun getPropertyTypeNamesLive(): MutableLiveData<List<String>?> {
        return propertyTypeNamesLive
    }

    fun getResidentialLive(): MutableLiveData<Resource<Unit>?> {
        return residentialLive
    }

    fun getCommercialLive(): MutableLiveData<Resource<Unit>?> {
        return commercialLive
    }

    fun getErfSizeFromLive(): MutableLiveData<Int?> {
        return erfSizeFromLive
    }

    fun getFloorSizeToRangeLive(): MutableLiveData<SizeRange?> {
        return floorSizeToRangeLive
    }

    fun getErfFieldsVisibleLive(): MutableLiveData<Resource<Unit>?> {
        return erfFieldsVisibleLive
    }

    fun getFloorSizeFromLive(): MutableLiveData<Int?> {
        return floorSizeFromLive
    }

    fun getSizeFieldsVisibleLive(): MutableLiveData<Resource<Unit>?> {
        return sizeFieldsVisibleLive
    }

    fun getFloorFieldsVisibleLive(): MutableLiveData<Resource<Unit>?> {
        return floorFieldsVisibleLive
    }

    fun getFloorFieldsHiddenLive(): MutableLiveData<Resource<Unit>?> {
        return floorFieldsHiddenLive
    }

    fun getSizeDataLoadingLive(): MutableLiveData<Resource<Unit>?> {
        return sizeDataLoadingLive
    }

    fun getErfSizeFromRangeLive(): MutableLiveData<SizeRange?> {
        return erfSizeFromRangeLive
    }

    fun getPriceRangeChangedLive(): MutableLiveData<Resource<Unit>?> {
        return priceRangeChangedLive
    }

    fun getAdvancedFilterCountLive(): MutableLiveData<Int?> {
        return advancedFilterCountLive
    }

    fun getHasFiltersLive(): MutableLiveData<Boolean?> {
        return hasFiltersLive
    }

    fun getPriceFromRangeLive(): MutableLiveData<PriceRange?> {
        return priceFromRangeLive
    }

    fun getPriceToRangeLive(): MutableLiveData<PriceRange?> {
        return priceToRangeLive
    }
    // endregion

    // region Inner Tasks
    /** Stores the hero image's address (GET home-page-hero-image) and shows it when it changed. */
    private inner class HeroImageTask : ErrorHandlingPresenter(analyticsLogger = analyticsLogger, screenName = "Search") {
        /**
         * Errors are ignored, so the stored image published by refresh stays in place.
         */
        override fun handleError(error: Throwable) {}

        /**
         * A blank result or one equal to the stored image is ignored. A new address is saved first
         * and then published, so later refresh calls start from it.
         */
        override fun onFinished() {
            val url = getResult() as String?
            if (url.isNullOrBlank() || url == homePreferences.heroImage) return
            homePreferences.setHeroImage(url)
            heroImageUrlLive.setValue(url)
        }
    }

    /**
     * The flag given at creation is echoed as the first value of listingCountLive.
     */
    private inner class ListingCountTask(private val listingCountEnabled: Boolean) :
        ErrorHandlingPresenter(
            analyticsLogger = analyticsLogger,
            screenName = "Search"
        ) {

        /**
         * handleError and postError both post the same listing-count error id.
         */
        override fun handleError(error: Throwable) {
            errorMessageLive.setValue(ResourceIds.listingCountErrorMessage)
        }

        override fun onFinished() {
            // The response's value is cast to Int. A null response or a null value gives a count
            // of 0.
            val analytics = getResult() as ResponseWithGoogleAnalytics<*>?
            listingCountLive.setValue(Pair(listingCountEnabled, analytics?.value as Int? ?: 0))
        }

        override fun postError(error: Throwable) {
            errorMessageLive.setValue(ResourceIds.listingCountErrorMessage)
        }
    }

    /**
     * Holds the criteria used for the lookup, so the recent search recorded on success matches
     * what was searched.
     */
    private inner class DevelopmentSearchTask(private val searchCriteria: SearchCriteria?) :
        ErrorHandlingPresenter(
            analyticsLogger = analyticsLogger,
            screenName = "Search"
        ) {

        /**
         * A not-found reply is reported as id -1 on the result event, the same as an empty result.
         * Any other error posts the general search-failure event.
         */
        override fun handleError(error: Throwable) {
            when (error) {
                is ServiceReturnedNotFoundException -> {
                    developmentSearchResultLive.setValue(ParameterFactory.factory.create(-1))
                }

                else -> {
                    searchFailureLive.setValue(Resource.uiEventFactory.create())
                }
            }
        }

        /**
         * The recent search is recorded before the result is published. A null result gives -1,
         * otherwise the development's id.
         */
        override fun onFinished() {
            // add the search criteria to the recent searches
            SearchCriteriaManager.instance.recordRecentSearch(searchCriteria!!, true)
            developmentSearchResultLive.setValue(
                if (getResult() == null) ParameterFactory.factory.create(-1) else
                    ParameterFactory.factory.create((getResult() as DevelopmentSearchResult).developmentId)
            )
        }
    }
    // endregion

    // region Home Screen (written: the members PhoneSearchActivity observes, absent in the first commit)
    private val homePreferences = AppPreferences()
    /**
     * Exposed through refreshRequested for the host to observe.
     */
    private val refreshRequestedLive = MutableLiveData<Resource<Unit>?>()
    private val heroImageUrlLive = MutableLiveData<String?>()
    /**
     * Unlike most events here, it holds non-null values; refresh wraps the day count with
     * ParameterFactory.fromInt.
     */
    private val expiryPopupLive = MutableLiveData<ParameterFactory<Int>>()
    private val daysLeftLive = MutableLiveData<Int>()
    private val ratingPromptLive = MutableLiveData<Resource<Unit>?>()

    /** Asks the host to reload its first tab; nothing in the first commit posts it. */
    fun refreshRequested() = refreshRequestedLive

    /**
     * Receives the stored address first in refresh, then a newer one from HeroImageTask if it
     * differs.
     */
    fun heroImageUrl() = heroImageUrlLive

    /** Days left before the app expires, posted once for the upgrade popup. */
    fun resource() = expiryPopupLive

    /** Days left before the app expires, for the prompt embedded in the first tab until shown. */
    fun count() = daysLeftLive

    /** Asks the host for the rating prompt; nothing in the first commit posts it. */
    fun state() = ratingPromptLive

    /**
     * Publishes the stored hero image and, when the app is about to expire, the days left: to the
     * popup once (its shown flag is stored) and to the embedded prompt until that was shown.
     */
    fun refresh() {
        // The stored image is shown immediately, and the network reply can replace it later
        // through HeroImageTask.
        heroImageUrlLive.setValue(homePreferences.heroImage)
        mSearchRepository.getLocationHierarchy()
            .subscribeOn(mSchedulerProvider.ioDispatcher())
            .observeOn(mSchedulerProvider.mainDispatcher())
            .subscribe(subscribeObserver { HeroImageTask() })
        // Stops when there is no expiry info, so the expiry prompts are skipped but the image
        // request has already started.
        val expiry = ApplicationExpiryManager.getInstance().getExpiredInfo() ?: return
        // Nothing is posted once the app has already expired, or when its expire flag is off.
        if (expiry.isExpired || !expiry.expire) return
        // The popup flag is stored right after posting, so the popup receives the days left only
        // once.
        if (!homePreferences.isAppUpgradePopupShown) {
            expiryPopupLive.setValue(ParameterFactory.fromInt(expiry.daysToExpire))
            homePreferences.setAppUpgradePopupShown(true)
        }
        // The embedded prompt receives the days left on every refresh until its flag is set; this
        // method never sets that flag.
        if (!homePreferences.isAppUpgradeEmbedShown) {
            daysLeftLive.setValue(expiry.daysToExpire)
        }
    }
    // endregion
}
