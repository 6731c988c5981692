/*
 * Declares access to reference data and search state: price and size range options, property
 * types, search criteria and history, saved searches, bond, VAT and prime-rate values, map zoom
 * levels and travel times. Remote fetches return an Observable, travel-time and search-result
 * reads return a Maybe, and the rest return or store values directly.
 */
package app.search

import com.seltazo.core.models.Coordinates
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

/**
 * Reference data, search history, bond rates and travel times. SearchService implements it.
 */
interface GeneralRepository {
    fun syncSinceLastUpdate(): Observable<*>
    /**
     * Nullable, so callers must handle a missing set of bond and transfer costs.
     */
    fun getBondAndTransferCosts(): BondAndTransferCosts?
    fun getTravelTimeModels(travelTimeLocation: TravelTimeLocation?): Maybe<*>
    fun saveTravelTime(model: TravelTimeModel): Maybe<*>
    fun saveBondCalculationData(bondCalculationData: BondCalculationData?)
    fun saveMapZoomLevels(zoomLevels: List<ZoomLevel>)
    /**
     * Price ranges come from three methods. This one and getPriceRangeList map a nullable current
     * range to a list of options, and getPriceRange maps a nullable price to a single range. Each
     * of them also takes an extra Int.
     */
    fun getPriceRangeOptions(priceRange: PriceRange?, firstRangeBase: Int): List<PriceRange>
    fun getAvailableSizeRanges(sizeRange: SizeRange?): List<SizeRange>
    fun getSizeRangeOptions(sizeRange: SizeRange?): List<SizeRange>
    fun initializeData()
    fun clearSearchHistory()
    fun addSearchCriteria(criteria: SearchCriteria)
    fun getPriceRangeList(priceRange: PriceRange?, startPriceDifferentiator: Int): List<PriceRange>
    fun getCurrentSearchCriteria(): SearchCriteria?
    fun getSavedSearches(): List<Category>
    /**
     * maxRows is nullable, and the results come back as a Maybe, which may complete without a
     * value.
     */
    fun observeSearchResults(maxRows: Int?): Maybe<*>
    fun updateSearchCriteria(criteria: SearchCriteria)
    fun getPropertyTypes(): List<PropertyType>
    fun deleteSavedSearch(id: Int)
    fun saveSearch(savedSearch: SavedSearch?)
    fun formatDate(day: Date?): String?
    fun fetchTravelTime(origin: Coordinates, destination: Coordinates, polygon: List<Coordinates>?, departureDateTime: Date): Observable<*>
    fun removeLocalListing(listingNumber: String)
    fun removeListing(listingNumber: String)
    fun getSearchHistory(): List<String>
    fun getPriceRange(price: Double?, startPriceDifferentiator: Int): PriceRange
    fun fetchRemoteConfig(): Observable<*>
    fun clearSearchCriteria()
    fun getVatPercentage(): Double
    fun getPrimeRate(): Double
    fun getSearchCriteriaList(isPreviousSearch: Boolean): List<SearchCriteria>
    fun getSavedSearch(entityId: Int): SavedSearch?
    fun getPropertyType(entityId: Int): PropertyType?
    val bondDataDate: Date?
    fun saveVatPercentage(vatPercentage: Double)
    fun savePrimeRate(primeRate: Double)
    fun saveBondDataDate(date: Date?)
    fun needsInitialization(): Boolean
}
