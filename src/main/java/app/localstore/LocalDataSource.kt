package app.localstore

import app.listing.ListingNumberEntity
import app.mapping2.EntityToModelMapper
import app.mapping2.ModelMapper
import app.models.RecentSearch
import app.models.TravelTime
import app.util.DateUtils
import com.seltazo.core.database.P24Database
import com.seltazo.core.models.InitializationData
import com.seltazo.core.models.PriceRange
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.SizeRange
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.bond.BondAndTransferCosts
import com.seltazo.core.models.isValidForUserAlert
import com.seltazo.core.models.travelTime.TravelTimeLocation
import com.seltazo.core.models.travelTime.TravelTimeModel
import io.reactivex.Maybe as g_2
import io.reactivex.Maybe
import java.time.LocalDateTime
import java.util.Date
import java.util.Locale

class LocalDataSource : DalService {

    override fun addFavourite(userFavourite: UserFavouriteSummary) {
        P24Database.getDatabase().favouritesDao().insert(ModelMapper.mapUserFavourite(userFavourite))
    }

    override fun removeFavourite(userFavourite: UserFavouriteSummary) {
        P24Database.getDatabase().favouritesDao().deleteByKey(userFavourite.listingNumber)
    }

    override fun getFavourite(listingNumber: String): UserFavouriteSummary? {
        return P24Database.getDatabase().favouritesDao().findByKey(listingNumber)?.let {
            EntityToModelMapper.mapUserFavourite(it)
        }
    }

    override fun getFavourites(): List<UserFavouriteSummary> {
        return P24Database.getDatabase().favouritesDao().listAll().map {
            EntityToModelMapper.mapUserFavourite(it)
        }
    }

    /**
     * Pages are taken from the raw row list, so the start offset counts rows the filter below
     * drops. A page can therefore hold fewer than pageSize items, and the next page still begins
     * at row currentPage * pageSize. Because the result is a HashMap, callers get no ordering.
     */
    override fun getFavouritePage(pageSize:Int, currentPage:Int): HashMap<String, UserFavouriteSummary> {
        var resultMap = HashMap<String, UserFavouriteSummary>()
        var allFavs = P24Database.getDatabase().favouritesDao().listAll()
        // A currentPage below 1 is read as page 1. Example: pageSize 10 and currentPage 3 give
        // start 20, and currentPage 0 gives start 0.
        var start = if (currentPage < 1) ((0) * pageSize) else ((currentPage - 1) * pageSize)

        var i = start
        while(i < allFavs.size && resultMap.size < pageSize) {
            var item = allFavs[i]
            // This keeps ungrouped rows and the primary row of a group with a positive id. Rows
            // whose groupId is 0 or negative are always skipped. A listing number already in the
            // map is skipped, so it appears once.
            if (
                ((item.groupId != null && item.groupId!! > 0 && item.isPrimary == true) || item.groupId == null)
                && !resultMap.containsKey(item.listingNumber)
            ) {
                resultMap[item.listingNumber] = EntityToModelMapper.mapUserFavourite(item)
            }
            i++
        }

        return resultMap;
    }

    override fun getFavouritesByGroup(groupId: Int): List<UserFavouriteSummary> {
        return P24Database.getDatabase().favouritesDao().listPage(groupId).map {
            EntityToModelMapper.mapUserFavourite(it)
        }
    }

    override fun getFavouritesForListing(listingNumber: String): List<UserFavouriteSummary> {
        // An empty list is returned when the listing is not a favourite or has no group.
        val favourite = getFavourite(listingNumber)
        val groupId = favourite?.groupId

        if (groupId != null) {
            return getFavouritesByGroup(groupId)
        }

        return listOf()
    }

    fun saveFavourites(userFavourites: List<UserFavouriteSummary>) {
        P24Database.getDatabase().favouritesDao().saveAll(
            userFavourites.map { ModelMapper.mapUserFavourite(it) }
        )
    }

    override fun clearFavourites() {
        P24Database.getDatabase().favouritesDao().clear()
    }

    override fun getLimitedFavouriteIds(count: Int, uniqueByGroup: Boolean): List<String> {
        val favouriteEntities = P24Database.getDatabase().favouritesDao().listAll()
        val favouriteIds = mutableListOf<String>()
        // This filter matches the one in getFavouritePage, so a groupId of 0 or below is dropped
        // here too.
        if (uniqueByGroup) {
            // keep ungrouped favourites and the primary favourite of each group
            val uniqueFavourites = favouriteEntities
                .filter { it.groupId == null || (it.groupId!! > 0 && it.isPrimary) }
            favouriteIds.addAll(uniqueFavourites.map { it.listingNumber })
        } else {
            favouriteIds.addAll(favouriteEntities.map { it.listingNumber })
        }
        // Capping at the list size keeps subList in range. Example: count 20 with 7 ids returns
        // all 7. A negative count makes subList throw.
        val itemsToGet = Math.min(count, favouriteIds.count())
        return favouriteIds.subList(0, itemsToGet)
    }

    override fun getSavedSearches(alertsOnly: Boolean): List<SavedSearch> {
        var savedSearches = P24Database.getDatabase().savedSearchDao().listAll()

        if (alertsOnly) {
            return  savedSearches.filter {
                it.isValidForUserAlert()
            }.map {
                EntityToModelMapper.mapSavedSearch(it)
            }

        }
        return savedSearches.map {
            EntityToModelMapper.mapSavedSearch(it)
        }
    }

    override fun saveSavedSearchList(userSearches: List<SavedSearch>?) {
        // A null or empty list writes nothing and leaves the stored searches as they are.
        if (null != userSearches && userSearches.isNotEmpty()) {
            P24Database.getDatabase().savedSearchDao().saveAll(userSearches?.map{ ModelMapper.mapUserSearch(it).savedSearchEntity } ?: emptyList())
        }
    }

    override fun saveRecentSearch(userSearch: SearchCriteria) {
        val recentSearch = ModelMapper.mapSearchToRecentSearch(userSearch)
        // The hash is set before the delete so that repeating a search replaces its earlier row.
        // One row per hash remains, with a fresh date.
        recentSearch.recentSearchEntity.searchHash = userSearch.calculateRecentSearchHash()
        P24Database.getDatabase().recentSearchDao().deleteByHash(recentSearch.recentSearchEntity.searchHash)
        recentSearch.recentSearchEntity.searchDate = LocalDateTime.now()
        P24Database.getDatabase().recentSearchDao().insert(recentSearch)
        // Trimming runs after the insert so that the new search counts towards the five kept.
        cacheRecentPage(userSearch.searchType)
    }

    // removes the recent searches of this type beyond the first five (up to five at a time)
    private fun cacheRecentPage(searchType: Int) {
        val searches = P24Database.getDatabase().recentSearchDao().findByType(searchType).blockingGet()
        val searchCount = searches.size
        val oldSearches = mutableListOf<RecentSearch>()
        // Example: with 12 searches, indices 5 to 9 are removed and 7 remain. With 5 or fewer
        // searches the range 5..4 is empty and nothing is deleted.
        for (i in 5..minOf(9, searchCount - 1)) {
            oldSearches.add(searches[i])
        }
        if (oldSearches.isNotEmpty()) {
            P24Database.getDatabase().recentSearchDao().deleteAll(oldSearches.map { it.recentSearchEntity })
        }
    }

    override fun getLastSearch(): SearchCriteria? {
        return P24Database.getDatabase().recentSearchDao().findLast()?.let {
            EntityToModelMapper.mapSearch(it)
        }
    }

    override fun getRecentSearches(searchType: Int?): g_2<List<SearchCriteria>> {
        return if (searchType == null) {
            // The limit of 5 matches the number of each type that cacheRecentPage keeps.
            P24Database.getDatabase().recentSearchDao().findRecent(5).map { mapRecentSearches(it) }
        } else {
            P24Database.getDatabase().recentSearchDao().findRecentByType(searchType, 5).map { mapSearchesByType(it) }
        }
    }

    override fun saveSearch(userSearch: SearchCriteria): SavedSearch {
        val savedSearch = ModelMapper.mapSearchToSavedSearch(userSearch)
        // The id returned by the insert is written back before mapping, so the returned
        // SavedSearch carries the stored id.
        savedSearch.savedSearchEntity.id =
            P24Database.getDatabase().savedSearchDao().insert(savedSearch)
        return EntityToModelMapper.mapSavedSearch(savedSearch)
    }

    fun saveSearchCriteriaList(userSearches: List<SearchCriteria>) {
        userSearches.forEach { saveRecentSearch(it) }
    }

    override fun saveSavedSearch(userSearch: SavedSearch) {
        P24Database.getDatabase().savedSearchDao().insert(
            ModelMapper.mapUserSearch(userSearch)
        )
    }

    fun saveSavedSearches(userSearches: List<SavedSearch>) {
        userSearches.forEach { saveSavedSearch(it) }
    }

    override fun getSavedSearchById(id: Int): SavedSearch? {
        return P24Database.getDatabase().savedSearchDao().findSavedSearch(id)?.let {
            EntityToModelMapper.mapSavedSearch(it)
        }
    }

    override fun deleteSavedSearch(id: Int) {
        P24Database.getDatabase().savedSearchDao().delete(id)
    }

    override fun getSavedSearch(id:Int): SavedSearch? {
        return P24Database.getDatabase().savedSearchDao().findById(id)?.let {
            EntityToModelMapper.mapSavedSearch(it)
        }
    }

    override fun getSavedSearchesForAlerts(): List<SavedSearch> {
        return P24Database.getDatabase().savedSearchDao().listAllForAlerts().filter {
            it.isValidForUserAlert()
        }.map {
            EntityToModelMapper.mapSavedSearch(it)
        }
    }

    override fun clearSavedSearches() {
        P24Database.getDatabase().savedSearchDao().clear()
    }

    override fun clearRecentSearches() {
        P24Database.getDatabase().recentSearchDao().clear()
    }

    override fun saveInitializationData(initializationData: InitializationData) {
        P24Database.getDatabase().initializationDataDao().insert(
            ModelMapper.mapInitializationData(initializationData)
        )
    }

    override fun getInitializationData(): InitializationData? {
        return EntityToModelMapper.mapInitializationData(P24Database.getDatabase().initializationDataDao().get())
    }

    override fun getPropertyType(id: Int): PropertyType? {
        return P24Database.getDatabase().initializationDataDao().findPropertyType(id)?.let {
            EntityToModelMapper.mapPropertyType(it)
        }
    }

    override fun getPropertyTypes():List<PropertyType>? {
        return P24Database.getDatabase().initializationDataDao().listPropertyTypes().map { EntityToModelMapper.mapPropertyType(it) }
    }
    override fun getPropertyCategories(): List<PropertyType>? {
        // The list is copied into a mutable list so the "other" entry can be removed and appended.
        return P24Database.getDatabase().initializationDataDao().listPropertyCategories().toMutableList()
            .let {
                // the "other" category is moved to the end of the list
                val other = it.firstOrNull {c -> (c.reference?.lowercase(Locale.ROOT) == "other")}
                if (other != null) {
                    it.remove(other)
                    it.add(other)
                }
                return@let it
            }
            .map { EntityToModelMapper.mapPropertyCategory(it) }
    }

    override fun getSizeRangesFiltered(sizeRange: SizeRange?): List<SizeRange> {
        // A null or "any" range returns every size range. Otherwise the stored value selects the
        // filtered subset.
        return if (null == sizeRange || sizeRange.isAny()) {
            P24Database.getDatabase().initializationDataDao().listSizeRanges().map { EntityToModelMapper.mapSizeRange(it) }
        } else {
            P24Database.getDatabase().initializationDataDao().findSizeRangesFiltered(sizeRange.value).map { EntityToModelMapper.mapSizeRange(it) }
        }
    }

    override fun getSizeRanges(sizeRange: SizeRange?): List<SizeRange> {
        return if (null == sizeRange || sizeRange.isAny()) {
            P24Database.getDatabase().initializationDataDao().listSizeRanges().map { EntityToModelMapper.mapSizeRange(it) }
        } else {
            P24Database.getDatabase().initializationDataDao().findSizeRangesForCategory(sizeRange.value).map { EntityToModelMapper.mapSizeRange(it) }
        }
    }

    override fun getPriceRanges(priceRange: PriceRange?, transactionType: Int): List<PriceRange> {
        // Transaction types 1 and 3 share the sales price ranges and 2 uses the rent ranges. Any
        // other value gives an empty list.
        when(transactionType) {
            1,3 -> {
                return if (null == priceRange || priceRange.isAny()) {
                    P24Database.getDatabase().initializationDataDao().listSalesPriceRanges().map { EntityToModelMapper.mapPriceRangeSales(it) }
                } else {
                    P24Database.getDatabase().initializationDataDao().findSalesPriceRanges(priceRange.value).map { EntityToModelMapper.mapPriceRangeSales(it) }
                }
            }
            2 -> {
                return if (null == priceRange || priceRange.isAny()) {
                    P24Database.getDatabase().initializationDataDao().listRentPriceRanges().map { EntityToModelMapper.mapPriceRangeRent(it) }
                } else {
                    P24Database.getDatabase().initializationDataDao().findRentPriceRanges(priceRange.value).map { EntityToModelMapper.mapPriceRangeRent(it) }
                }
            }
            else -> return emptyList()
        }
    }

    override fun getPriceRangeList(priceRange: PriceRange?, transactionType: Int): List<PriceRange> {
        // This uses the same type split as getPriceRanges but runs the list queries for a concrete
        // range.
        return when(transactionType) {
            1, 3 -> {
                if (null == priceRange || priceRange.isAny()) {
                    P24Database.getDatabase().initializationDataDao().listSalesPriceRanges().map { EntityToModelMapper.mapPriceRangeSales(it) }
                } else {
                    P24Database.getDatabase().initializationDataDao().findSalesPriceRangeList(priceRange.value).map { EntityToModelMapper.mapPriceRangeSales(it) }
                }
            }
            2 -> {
                if (null == priceRange || priceRange.isAny()) {
                    P24Database.getDatabase().initializationDataDao().listRentPriceRanges().map { EntityToModelMapper.mapPriceRangeRent(it) }
                } else {
                    P24Database.getDatabase().initializationDataDao().findRentPriceRangeList(priceRange.value).map { EntityToModelMapper.mapPriceRangeRent(it) }
                }
            }
            else -> return emptyList()
        }
    }

    override fun getPriceRangeByValue(value: Double, transactionType: Int): PriceRange? {
        // An unsupported transaction type gives null rather than a lookup.
        return when(transactionType) {
            1, 3 -> {
                P24Database.getDatabase().initializationDataDao().findSalesPriceRange(value)?.let { EntityToModelMapper.mapPriceRangeSales(it) }
            }
            2 -> {
                P24Database.getDatabase().initializationDataDao().findRentPriceRange(value)?.let { EntityToModelMapper.mapPriceRangeRent(it) }
            }
            else -> {
                null
            }
        }
    }

    fun recordListingNumbers(listingNumbers: List<String>) {
        P24Database.getDatabase().listingNumberDao().insertAll(listingNumbers.map{ListingNumberEntity(it)})
    }

    override fun recordListingView(listingNumber: String) {
        // The lead date is stamped with the local time at the moment of viewing.
        P24Database.getDatabase().listingNumberDao().updateLeadDate(listingNumber, LocalDateTime.now())
    }

    override fun getListingNumberSince(searchStartDate: Date): String? {
        val savedSearchStartDate = DateUtils.toLocalDateTime(searchStartDate)!!
        return P24Database.getDatabase().listingNumberDao().findLatestBefore(savedSearchStartDate)?.listingNumber
    }

    override fun insertListingNumber(listingNumber: String) {
        P24Database.getDatabase().listingNumberDao().insertListing(ListingNumberEntity(listingNumber))
    }

    override fun getListingNumbers(): List<String> {
        return P24Database.getDatabase().listingNumberDao().listAll().map {
            it.listingNumber
        }
    }

    override fun saveBondCosts(bondCosts: BondAndTransferCosts) {
        P24Database.getDatabase().bondCostsDao().insert(
            ModelMapper.mapBondAndTransferCosts(bondCosts)
        ).also {
            // The id produced by the insert is copied onto the passed-in model, so the caller's
            // object reflects the stored row.
            bondCosts.id = it
        }
    }

    override fun getBondCosts(): BondAndTransferCosts? {
       return EntityToModelMapper.mapBondAndTransferCosts(P24Database.getDatabase().bondCostsDao().get())
    }

    private fun mapSearchesByType(searchEntities:List<RecentSearch>) = EntityToModelMapper.mapSearches(searchEntities)

    private fun mapRecentSearches(searchEntities:List<RecentSearch>) = EntityToModelMapper.mapSearches(searchEntities)

    private fun findTravelTimeId(travelTime: TravelTime): Long? {
        return P24Database.getDatabase().travelTimeDao().insert(travelTime)
    }

    override fun saveTravelTime(travelTimeModel: TravelTimeModel): g_2<Long?> {
        // An invalid model is never written to the database.
        if (!travelTimeModel.isValid()) {
            return Maybe.empty()
        }
        val entity = ModelMapper.mapTravelTimeModel(travelTimeModel)
        return Maybe.fromCallable({
            findTravelTimeId(entity)
        })
    }

    override fun getTravelTimeModels(location: TravelTimeLocation): g_2<TravelTimeModel> {
       return P24Database.getDatabase().travelTimeDao().find().map { EntityToModelMapper.toTravelTimeModel(it, location) }.defaultIfEmpty(
            TravelTimeModel(location, mutableListOf(), null, "MONDAY")
        )
    }

    companion object

}
