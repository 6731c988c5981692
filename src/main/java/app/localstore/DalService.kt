/*
 * Declares the local store's operations. Most are synchronous and return plain values or nullable
 * results. getRecentSearches, saveTravelTime and getTravelTimeModels instead return an RxJava
 * Maybe, which may complete empty. The interface fixes only signatures; ordering, threading and
 * what a null result means are left to the implementation.
 */
package app.localstore

import com.seltazo.core.models.InitializationData
import com.seltazo.core.models.PriceRange
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.SizeRange
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.bond.BondAndTransferCosts
import com.seltazo.core.models.travelTime.TravelTimeLocation
import com.seltazo.core.models.travelTime.TravelTimeModel
import io.reactivex.Maybe
import java.util.Date

/**
 * Local store of favourites, searches, reference data, bond costs and travel times. LocalDataSource implements it.
 */
interface DalService {
    fun addFavourite(userFavourite: UserFavouriteSummary)
    fun removeFavourite(userFavourite: UserFavouriteSummary)
    /**
     * Nullable, so callers must handle the case where no favourite is stored for the listing
     * number.
     */
    fun getFavourite(listingNumber: String): UserFavouriteSummary?
    fun getFavourites(): List<UserFavouriteSummary>
    /**
     * The page comes back as a HashMap keyed by String, which carries no iteration order. Callers
     * that display it cannot rely on the map for ordering.
     */
    fun getFavouritePage(pageSize:Int, currentPage:Int): HashMap<String, UserFavouriteSummary>
    fun getFavouritesByGroup(groupId: Int): List<UserFavouriteSummary>
    fun getFavouritesForListing(listingNumber: String): List<UserFavouriteSummary>
    fun clearFavourites()
    fun getLimitedFavouriteIds(count: Int, uniqueByGroup: Boolean): List<String>
    fun getSavedSearches(alertsOnly: Boolean): List<SavedSearch>
    fun saveSavedSearchList(userSearches: List<SavedSearch>?)
    fun saveRecentSearch(userSearch: SearchCriteria)
    fun getLastSearch(): SearchCriteria?
    fun getRecentSearches(searchType: Int?): Maybe<List<SearchCriteria>>
    /**
     * Takes criteria and returns a SavedSearch, whereas saveSavedSearch takes an existing
     * SavedSearch and returns nothing.
     */
    fun saveSearch(userSearch: SearchCriteria): SavedSearch
    fun saveSavedSearch(userSearch: SavedSearch)
    fun getSavedSearchById(id: Int): SavedSearch?
    fun deleteSavedSearch(id: Int)
    fun getSavedSearch(id:Int): SavedSearch?
    fun getSavedSearchesForAlerts(): List<SavedSearch>
    fun clearSavedSearches()
    fun clearRecentSearches()
    fun saveInitializationData(initializationData: InitializationData)
    fun getInitializationData(): InitializationData?
    fun getPropertyType(id: Int): PropertyType?
    fun getPropertyTypes():List<PropertyType>?
    fun getPropertyCategories(): List<PropertyType>?
    fun getSizeRangesFiltered(sizeRange: SizeRange?): List<SizeRange>
    fun getSizeRanges(sizeRange: SizeRange?): List<SizeRange>
    /**
     * transactionType is a plain Int, so any value type-checks; the accepted codes are the
     * implementation's to define.
     */
    fun getPriceRanges(priceRange: PriceRange?, transactionType: Int): List<PriceRange>
    fun getPriceRangeList(priceRange: PriceRange?, transactionType: Int): List<PriceRange>
    fun getPriceRangeByValue(value: Double, transactionType: Int): PriceRange?
    fun recordListingView(listingNumber: String)
    fun getListingNumberSince(searchStartDate: Date): String?
    fun insertListingNumber(listingNumber: String)
    fun getListingNumbers(): List<String>
    fun saveBondCosts(bondCosts: BondAndTransferCosts)
    fun getBondCosts(): BondAndTransferCosts?
    fun saveTravelTime(travelTimeModel: TravelTimeModel): Maybe<Long?>
    /**
     * Takes a nullable location and returns a Maybe, so an absent model can be signalled by an
     * empty completion rather than by null.
     */
    fun getTravelTimeModels(location: TravelTimeLocation?): Maybe<TravelTimeModel>
}
