/*
 * Serves search reference data, saved and recent searches, and bond settings from three sources:
 * the remote property service, the local data store, and shared preferences. Option lists such as
 * price, size and property type come from the store with an "Any" entry put in front. Bond
 * settings (VAT, prime rate, bond data date) live in preferences, and the prime rate uses NO_RATE
 * to mean "not saved". initializeData fills the store from the remote service, and
 * needsInitialization reports when any required piece is still missing.
 */
package app.search

import app.account.AccountSession
import app.localstore.DalService
import app.localstore.LocalDataSource
import app.network.RemotePropertyService
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.reporting.ErrorReporter
import app.service.PropertyApi
import app.util.TextFormatter2
import com.seltazo.core.exceptions.DatabaseException
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.InitializationData
import com.seltazo.core.models.PriceRange
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.SizeRange
import com.seltazo.core.models.ZoomLevel
import com.seltazo.core.models.bond.BondAndTransferCosts
import com.seltazo.core.models.bond.BondCalculationData
import com.seltazo.core.models.travelTime.TravelTimeLocation
import com.seltazo.core.models.travelTime.TravelTimeModel
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.Date

class SearchService(
    private val mRestServiceManager: PropertyApi = RemotePropertyService(),
    private val mSharedPreferencesManager: SharedPreferencesManager = AppPreferences(),
    private val dalService: DalService = LocalDataSource()
) : GeneralRepository {

    /**
     * The stored bond data date is the cutoff; it is null when none has been saved.
     */
    override fun syncSinceLastUpdate(): Observable<*> =
        mRestServiceManager.getListingsSince(bondDataDate)

    override fun getBondAndTransferCosts(): BondAndTransferCosts? =
        dalService.getBondCosts()

    override fun getTravelTimeModels(travelTimeLocation: TravelTimeLocation?): Maybe<*> =
        dalService.getTravelTimeModels(travelTimeLocation)

    override fun saveTravelTime(model: TravelTimeModel): Maybe<*> =
        dalService.saveTravelTime(model)

    override fun saveBondCalculationData(bondCalculationData: BondCalculationData?) {
        // A null argument changes nothing.
        if (bondCalculationData == null) return

        // The costs are saved only when present.
        bondCalculationData.bondAndTransferCosts?.run {
            dalService.saveBondCosts(this)
        }
        // The date, VAT and prime rate are written even when the costs were null, so they replace
        // the earlier values.
        saveBondDataDate(bondCalculationData.bondDataDate)
        saveVatPercentage(bondCalculationData.vatPercentage)
        savePrimeRate(bondCalculationData.primeRate)
    }

    override fun saveMapZoomLevels(zoomLevels: List<ZoomLevel>) {
        mSharedPreferencesManager.setZoomLevels(zoomLevels)
    }

    /**
     * toMutableList makes a new list, so prepending "Any" (price 0.0) does not change the store's
     * list.
     */
    override fun getPriceRangeOptions(priceRange: PriceRange?, firstRangeBase: Int): List<PriceRange> =
        prependAnyPriceRange(
            dalService.getPriceRanges(priceRange, firstRangeBase).toMutableList()
        )

    override fun getAvailableSizeRanges(sizeRange: SizeRange?): List<SizeRange> =
        prependAnySizeRange(dalService.getSizeRangesFiltered(sizeRange).toMutableList())

    override fun getSizeRangeOptions(sizeRange: SizeRange?): List<SizeRange> =
        prependAnySizeRange(dalService.getSizeRanges(sizeRange).toMutableList())

    @Throws(DatabaseException::class)
    override fun initializeData() {
        // blockingFirst blocks the calling thread until the first item arrives. A null result
        // returns without saving anything.
        val initializationData = mRestServiceManager.logout().blockingFirst() as InitializationData?
            ?: return

        // A storage failure is rethrown as DatabaseException, with an empty message when the cause
        // has none. The prime rate and tile URL below are then not saved.
        try {
            dalService.saveInitializationData(initializationData)
        } catch (exception: Exception) {
            throw DatabaseException(exception.message.orEmpty())
        }
        savePrimeRate(initializationData.interestRate)
        mSharedPreferencesManager.setMapsTileUrl(initializationData.mappingTileUrl)
    }

    override fun clearSearchHistory() {
        dalService.clearSavedSearches()
    }

    override fun addSearchCriteria(criteria: SearchCriteria) {
        val savedSearches = dalService.getSavedSearches(false)

        // Duplicates are found by equality against the saved searches (flag false). A duplicate is
        // reported, not inserted, and no exception reaches the caller.
        if (savedSearches.contains(criteria)) {
            ErrorReporter.getInstance().report(Exception("Can't add duplicate search"))
        } else {
            insertCriteria(criteria)
        }
    }

    override fun getPriceRangeList(priceRange: PriceRange?, startPriceDifferentiator: Int): List<PriceRange> =
        prependAnyPriceRange(
            dalService.getPriceRangeList(priceRange, startPriceDifferentiator).toMutableList()
        )

    override fun getCurrentSearchCriteria(): SearchCriteria? =
        dalService.getLastSearch()

    /**
     * The !! throws when the store returns null.
     */
    override fun getSavedSearches(): List<Category> =
        dalService.getPropertyCategories()!!

    override fun observeSearchResults(maxRows: Int?): Maybe<*> =
        dalService.getRecentSearches(maxRows)

    override fun updateSearchCriteria(criteria: SearchCriteria) {
        dalService.saveRecentSearch(criteria)
    }

    override fun getPropertyTypes(): List<PropertyType> {
        // The "Any" type with id 0 always sits at index 0, ahead of the stored types.
        val defaultPropertyType = PropertyType(0, "Any", "Any", "Any")

        val propertyTypes = ArrayList<PropertyType>()
        propertyTypes.add(0, defaultPropertyType)
        propertyTypes.addAll(dalService.getPropertyTypes()!!)

        return propertyTypes
    }
    /**
     * Gives an empty list when no initialization data is stored.
     */
    fun getReportListingReasons(): List<com.seltazo.core.models.ReportListingReason> = dalService.getInitializationData()?.reportListingReasons ?: emptyList()

    override fun deleteSavedSearch(id: Int) {
        dalService.deleteSavedSearch(id)
    }

    override fun saveSearch(savedSearch: SavedSearch?) {
        dalService.saveSavedSearch(savedSearch!!)
    }

    /**
     * A null day returns null without touching the store.
     */
    override fun formatDate(day: Date?): String? =
        if (day != null) dalService.getListingNumberSince(day) else null

    override fun fetchTravelTime(origin: Coordinates, destination: Coordinates, polygon: List<Coordinates>?, departureDateTime: Date): Observable<*> =
        mRestServiceManager.searchByBoundsAndDate(origin, destination, polygon, departureDateTime)

    override fun removeLocalListing(listingNumber: String) {
        dalService.recordListingView(listingNumber)
    }

    override fun removeListing(listingNumber: String) {
        dalService.insertListingNumber(listingNumber)
    }

    override fun getSearchHistory(): List<String> {
        return dalService.getListingNumbers()
    }

    /**
     * A null price maps to the "Any" range of 0.0. Otherwise the store lookup must find a range,
     * or the !! throws.
     */
    override fun getPriceRange(price: Double?, startPriceDifferentiator: Int): PriceRange =
        if (price == null) PriceRange(0.0, "Any") else dalService.getPriceRangeByValue(price, startPriceDifferentiator)!!

    override fun fetchRemoteConfig(): Observable<*> =
        mRestServiceManager.favourites

    override fun clearSearchCriteria() {
        dalService.clearRecentSearches()
    }

    override fun getVatPercentage(): Double =
        mSharedPreferencesManager.getVatPercentage()

    override fun getPrimeRate(): Double {
        val primeRate = mSharedPreferencesManager.getPrimeInterestRate()

        // The NO_RATE value is reported as 0.0, so callers never see -1.0.
        return if (primeRate == NO_RATE) 0.toDouble() else primeRate
    }

    override fun getSearchCriteriaList(isPreviousSearch: Boolean): List<SearchCriteria> =
        dalService.getSavedSearches(isPreviousSearch)

    override fun getSavedSearch(entityId: Int): SavedSearch? =
        dalService.getSavedSearchById(entityId)

    override fun getPropertyType(entityId: Int): PropertyType? =
        dalService.getPropertyType(entityId)

    private fun insertCriteria(searchCriteria: SearchCriteria) {
        dalService.saveSearch(searchCriteria)
    }

    private fun prependAnySizeRange(sizeRanges: MutableList<SizeRange>): MutableList<SizeRange> {
        // SizeRange(0) is the "Any" entry placed first.
        sizeRanges.add(0, SizeRange(0))
        return sizeRanges
    }

    private fun prependAnyPriceRange(priceRanges: MutableList<PriceRange>): MutableList<PriceRange> {
        priceRanges.add(0, PriceRange(0.0, "Any"))
        return priceRanges
    }

    override val bondDataDate: Date?
        get() = mSharedPreferencesManager.getBondDataDate()

    override fun saveVatPercentage(vatPercentage: Double) {
        mSharedPreferencesManager.setVatPercentage(vatPercentage)
    }

    override fun savePrimeRate(primeRate: Double) {
        mSharedPreferencesManager.setPrimeInterestRate(primeRate)
    }

    fun clearState() {
    }

    override fun saveBondDataDate(date: Date?) {
        mSharedPreferencesManager.setBondDataDate(date)
    }

    /**
     * Returns true when any required piece is missing: initialization data, any of its lists, a
     * saved prime rate, or the bond data date. Because && binds tighter than ||, the tile URL
     * counts only when the account has credentials. With everything else present but the prime
     * rate still -1.0, the result is true.
     */
    override fun needsInitialization(): Boolean {
        val initializationData = dalService.getInitializationData()

        if (initializationData == null ||
            initializationData.propertyTypes.isEmpty() ||
            initializationData.rentalPriceRanges.isEmpty() ||
            initializationData.salePriceRanges.isEmpty() ||
            initializationData.sizeRanges.isNullOrEmpty() ||
            initializationData.reportListingReasons.isEmpty() ||
            mSharedPreferencesManager.getPrimeInterestRate() == NO_RATE ||
            AccountSession.instance.hasCredentials() && TextFormatter2.isBlankText(mSharedPreferencesManager.getMapsTileUrl()) ||
            mSharedPreferencesManager.getBondDataDate() == null

        ) return true

        return false
    }

    companion object {
        // Stored prime rate value meaning no rate has been saved yet
        const val NO_RATE = -1.0
    }
}
