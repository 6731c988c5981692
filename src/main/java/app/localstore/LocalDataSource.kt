/*
 * Implements DalService by reading and writing through the shared P24Database singleton, and
 * converts between database entities and app models with ModelMapper (model to entity) and
 * EntityToModelMapper (entity to model). The class keeps no state of its own, so every call goes
 * straight to the store or DAO it names. It covers favourites, saved and recent searches,
 * initialization and lookup data (property types, size and price ranges), viewed listing numbers,
 * bond costs and travel times. Most calls are synchronous. Recent searches and travel times are
 * returned as RxJava Maybe values, so their database work happens when the caller subscribes.
 */
package app.localstore

import app.listing.FavouriteEntity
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
import io.reactivex.Maybe
import java.time.LocalDateTime
import java.util.Date
import java.util.Locale

/**
 * Each method fetches P24Database.getInstance() on its own rather than holding a reference, so
 * instances are interchangeable.
 */
class LocalDataSource : DalService {

    override fun addFavourite(userFavourite: UserFavouriteSummary) {
        P24Database.getInstance().getBondCostsStore().insert(ModelMapper.mapUserFavourite(userFavourite))
    }

    override fun removeFavourite(userFavourite: UserFavouriteSummary) {
        P24Database.getInstance().getBondCostsStore().deleteByKey(ModelMapper.favouriteKey(userFavourite.listingNumber))
    }

    override fun getFavourite(listingNumber: String): UserFavouriteSummary? {
        return P24Database.getInstance().getBondCostsStore().findByKey(ModelMapper.favouriteKey(listingNumber))?.let {
            EntityToModelMapper.toUserFavouriteSummary(it)
        }
    }

    override fun getFavourites(): List<UserFavouriteSummary> {
        return (P24Database.getInstance().getBondCostsStore().listAll() as List<FavouriteEntity>).map {
            EntityToModelMapper.toUserFavouriteSummary(it)
        }
    }

    /**
     * Returns one page of favourites keyed by listing number. Ungrouped entries and the primary
     * entry of a positive group are kept; duplicate listing numbers are dropped. The start index
     * is counted over the unfiltered list: with pageSize 10, page 2 starts at index 10, and page 0
     * or any negative page starts at 0. Scanning stops once pageSize entries are kept or the list
     * ends. Because the result is a HashMap, its iteration order does not follow store order.
     */
    override fun getFavouritePage(pageSize:Int, currentPage:Int): HashMap<String, UserFavouriteSummary> {
        var resultMap = HashMap<String, UserFavouriteSummary>()
        var allFavs = P24Database.getInstance().getBondCostsStore().listAll() as List<FavouriteEntity>
        var start = if (currentPage < 1) ((0) * pageSize) else ((currentPage - 1) * pageSize)

        var i = start
        // Both bounds are checked, so a start beyond the list returns an empty map, and a pageSize
        // of 0 or less also returns an empty map.
        while(i < allFavs.size && resultMap.size < pageSize) {
            var item = allFavs[i]
            if (
                ((item.groupId != null && item.groupId!! > 0 && item.isPrimary == true) || item.groupId == null)
                && !resultMap.containsKey(item.listingNumber)
            ) {
                resultMap[item.listingNumber] = EntityToModelMapper.toUserFavouriteSummary(item)
            }
            i++
        }

        return resultMap;
    }

    override fun getFavouritesByGroup(groupId: Int): List<UserFavouriteSummary> {
        return (P24Database.getInstance().getBondCostsStore().listPage(groupId) as List<FavouriteEntity>).map {
            EntityToModelMapper.toUserFavouriteSummary(it)
        }
    }

    /**
     * Only grouped favourites yield results. When the listing is not a favourite, or is one with a
     * null groupId, this returns an empty list, not the favourite itself.
     */
    override fun getFavouritesForListing(listingNumber: String): List<UserFavouriteSummary> {
        val favourite = getFavourite(listingNumber)
        val groupId = favourite?.groupId

        if (groupId != null) {
            return getFavouritesByGroup(groupId)
        }

        return listOf()
    }

    fun saveFavourites(userFavourites: List<UserFavouriteSummary>) {
        P24Database.getInstance().getBondCostsStore().saveAll(
            userFavourites.map { ModelMapper.mapUserFavourite(it) }
        )
    }

    override fun clearFavourites() {
        P24Database.getInstance().getBondCostsStore().clear()
    }

    /**
     * Takes the first count listing numbers in store order, optionally reduced first to one per
     * group.
     */
    override fun getLimitedFavouriteIds(count: Int, uniqueByGroup: Boolean): List<String> {
        val favouriteEntities = P24Database.getInstance().getBondCostsStore().listAll() as List<FavouriteEntity>
        val favouriteIds = mutableListOf<String>()
        if (uniqueByGroup) {
            // keep ungrouped favourites and the primary favourite of each group
            val uniqueFavourites = favouriteEntities
                .filter { it.groupId == null || (it.groupId!! > 0 && it.isPrimary) }
            favouriteIds.addAll(uniqueFavourites.map { it.listingNumber })
        } else {
            favouriteIds.addAll(favouriteEntities.map { it.listingNumber })
        }
        // The cap keeps subList in range: with count 5 and 3 ids, itemsToGet is 3 and all three
        // are returned. A negative count makes subList throw.
        val itemsToGet = Math.min(count, favouriteIds.count())
        return favouriteIds.subList(0, itemsToGet)
    }

    /**
     * When alertsOnly is true, entities are filtered by isValidForUserAlert before they are
     * mapped, so searches that fail that check never reach the caller.
     */
    override fun getSavedSearches(alertsOnly: Boolean): List<SavedSearch> {
        var savedSearches = P24Database.getInstance().getSavedSearchDao().getAllSavedSearches()

        if (alertsOnly) {
            return  savedSearches.filter {
                it.isValidForUserAlert
            }.map {
                EntityToModelMapper.toSavedSearch(it)
            }

        }
        return savedSearches.map {
            EntityToModelMapper.toSavedSearch(it)
        }
    }

    /**
     * A null or empty list writes nothing. Otherwise each search is mapped and only its
     * savedSearchEntity part is inserted, one row at a time through insertSavedSearch.
     */
    override fun saveSavedSearchList(userSearches: List<SavedSearch>?) {
        if (null != userSearches && userSearches.isNotEmpty()) {
            P24Database.getInstance().getSavedSearchDao().run { (userSearches?.map{ ModelMapper.mapSavedSearch(it).savedSearchEntity } ?: emptyList()).forEach { insertSavedSearch(it) } }
        }
    }

    /**
     * The listingId is set to a hash of the criteria, so saving identical criteria targets the
     * same row. Deleting by that id before the upsert leaves one row carrying the new listedAt
     * time. The per-type trim runs last, after the new row is stored.
     */
    override fun saveRecentSearch(userSearch: SearchCriteria) {
        val recentSearch = ModelMapper.mapRecentSearch(userSearch)
        recentSearch.recentSearchEntity.listingId = userSearch.calculateRecentSearchHash()
        P24Database.getInstance().getRecentSearchDao().deleteById(recentSearch.recentSearchEntity.listingId)
        recentSearch.recentSearchEntity.listedAt = LocalDateTime.now()
        P24Database.getInstance().getRecentSearchDao().upsertRecentSearch(recentSearch)
        cacheRecentPage(userSearch.searchType)
    }

    // removes the recent searches of this type beyond the first five (up to five at a time)
    private fun cacheRecentPage(searchType: Int) {
        // blockingGet waits on the calling thread for the DAO's Maybe, so this path is synchronous
        // even though the query is reactive.
        val searches = P24Database.getInstance().getRecentSearchDao().observeRecentSearchesByType(searchType).blockingGet() as List<RecentSearch>
        val searchCount = searches.size
        val oldSearches = mutableListOf<RecentSearch>()
        // The range runs from index 5 to the smaller of 9 and the last index. With 7 searches,
        // indices 5 and 6 are removed. With 4 searches, the range 5..3 is empty and nothing is
        // removed.
        for (i in 5..minOf(9, searchCount - 1)) {
            oldSearches.add(searches[i])
        }
        if (oldSearches.isNotEmpty()) {
            P24Database.getInstance().getRecentSearchDao().deleteRecentSearches(oldSearches.map { it.recentSearchEntity })
        }
    }

    override fun getLastSearch(): SearchCriteria? {
        return P24Database.getInstance().getRecentSearchDao().getLatestRecentSearch()?.let {
            EntityToModelMapper.toSearchCriteria(it)
        }
    }

    /**
     * A null searchType returns up to five recent searches of any type; otherwise up to five of
     * that type. Both branches map through the same EntityToModelMapper conversion.
     */
    override fun getRecentSearches(searchType: Int?): Maybe<List<SearchCriteria>> {
        return if (searchType == null) {
            P24Database.getInstance().getRecentSearchDao().observeRecentSearchesLimited(5).map { mapRecentSearches(it as List<RecentSearch>) }
        } else {
            P24Database.getInstance().getRecentSearchDao().observeRecentSearchesByTypeLimited(searchType, 5).map { mapSearchesByType(it as List<RecentSearch>) }
        }
    }

    /**
     * The id returned by insertSavedSearchWithRelations is written into listingId before the
     * entity is converted back, so the returned SavedSearch carries the stored id.
     */
    override fun saveSearch(userSearch: SearchCriteria): SavedSearch {
        val savedSearch = ModelMapper.mapUserSearch(userSearch)
        savedSearch.savedSearchEntity.listingId =
            P24Database.getInstance().getSavedSearchDao().insertSavedSearchWithRelations(savedSearch)
        return EntityToModelMapper.toSavedSearch(savedSearch)
    }

    /**
     * Each criteria goes through saveRecentSearch, so every item is de-duplicated, stamped and
     * trimmed in turn.
     */
    fun saveSearchCriteriaList(userSearches: List<SearchCriteria>) {
        userSearches.forEach { saveRecentSearch(it) }
    }

    /**
     * Unlike saveSearch, this ignores the id returned by the insert.
     */
    override fun saveSavedSearch(userSearch: SavedSearch) {
        P24Database.getInstance().getSavedSearchDao().insertSavedSearchWithRelations(
            ModelMapper.mapSavedSearch(userSearch)
        )
    }

    fun saveSavedSearches(userSearches: List<SavedSearch>) {
        userSearches.forEach { saveSavedSearch(it) }
    }

    override fun getSavedSearchById(id: Int): SavedSearch? {
        return P24Database.getInstance().getSavedSearchDao().getSavedSearchById(id)?.let {
            EntityToModelMapper.toSavedSearch(it)
        }
    }

    override fun deleteSavedSearch(id: Int) {
        P24Database.getInstance().getSavedSearchDao().deleteSavedSearch(id)
    }

    /**
     * Looks up by alert id through getSavedSearchByAlertId; getSavedSearchById looks up by the
     * saved search's own id.
     */
    override fun getSavedSearch(id:Int): SavedSearch? {
        return P24Database.getInstance().getSavedSearchDao().getSavedSearchByAlertId(id)?.let {
            EntityToModelMapper.toSavedSearch(it)
        }
    }

    /**
     * Only searches returned by getManualSavedSearches are considered, and each must pass
     * isValidForUserAlert.
     */
    override fun getSavedSearchesForAlerts(): List<SavedSearch> {
        return P24Database.getInstance().getSavedSearchDao().getManualSavedSearches().filter {
            it.isValidForUserAlert
        }.map {
            EntityToModelMapper.toSavedSearch(it)
        }
    }

    override fun clearSavedSearches() {
        P24Database.getInstance().getSavedSearchDao().deleteAllSavedSearches()
    }

    override fun clearRecentSearches() {
        P24Database.getInstance().getRecentSearchDao().deleteAll()
    }

    override fun saveInitializationData(initializationData: InitializationData) {
        P24Database.getInstance().getPropertyDataDao().saveInitializationData(
            ModelMapper.mapInitializationData(initializationData)
        )
    }

    override fun getInitializationData(): InitializationData? {
        return EntityToModelMapper.toInitializationData(P24Database.getInstance().getPropertyDataDao().getInitializationDataWithRelations())
    }

    override fun getPropertyType(id: Int): PropertyType? {
        return P24Database.getInstance().getPropertyDataDao().getPropertyTypeById(id.toLong())?.let {
            EntityToModelMapper.toPropertyType(it)
        }
    }

    override fun getPropertyTypes():List<PropertyType>? {
        return P24Database.getInstance().getPropertyDataDao().getAllPropertyTypes().map { EntityToModelMapper.toPropertyType(it) }
    }
    /**
     * Entries are read from getAllReportListingReasons and copied into a mutable list so they can
     * be reordered before mapping.
     */
    override fun getPropertyCategories(): List<PropertyType>? {
        return P24Database.getInstance().getPropertyDataDao().getAllReportListingReasons().toMutableList()
            .let {
                // the "other" category is moved to the end of the list
                val other = it.firstOrNull {c -> (c.reference?.lowercase(Locale.ROOT) == "other")}
                // Only the first entry whose reference equals "other", ignoring case under
                // Locale.ROOT, is moved. For example, [Other, House, Flat] becomes [House, Flat,
                // Other]. Entries with a null reference never match.
                if (other != null) {
                    it.remove(other)
                    it.add(other)
                }
                return@let it
            }
            .map { EntityToModelMapper.mapPropertyCategory(it) }
    }

    /**
     * A null or isAny range returns all size ranges; otherwise only ranges below the given value,
     * the counterpart of getSizeRanges, which returns those above.
     */
    override fun getSizeRangesFiltered(sizeRange: SizeRange?): List<SizeRange> {
        return if (null == sizeRange || sizeRange.isAny) {
            P24Database.getInstance().getPropertyDataDao().getAllSizeRanges().map { EntityToModelMapper.toSizeRange(it) }
        } else {
            P24Database.getInstance().getPropertyDataDao().getSizeRangesBelow(sizeRange.value).map { EntityToModelMapper.toSizeRange(it) }
        }
    }

    override fun getSizeRanges(sizeRange: SizeRange?): List<SizeRange> {
        return if (null == sizeRange || sizeRange.isAny) {
            P24Database.getInstance().getPropertyDataDao().getAllSizeRanges().map { EntityToModelMapper.toSizeRange(it) }
        } else {
            P24Database.getInstance().getPropertyDataDao().getSizeRangesAbove(sizeRange.value).map { EntityToModelMapper.toSizeRange(it) }
        }
    }

    /**
     * Transaction types 1 and 3 share the sale price tables and 2 uses the rental tables; any
     * other value returns an empty list. A concrete priceRange limits results to ranges below its
     * value, whereas getPriceRangeList returns those above.
     */
    override fun getPriceRanges(priceRange: PriceRange?, transactionType: Int): List<PriceRange> {
        when(transactionType) {
            1,3 -> {
                return if (null == priceRange || priceRange.isAny) {
                    P24Database.getInstance().getPropertyDataDao().getSalePriceRangesOrdered().map { EntityToModelMapper.toSalePriceRange(it) }
                } else {
                    P24Database.getInstance().getPropertyDataDao().getSalePriceRangesBelow(priceRange.value).map { EntityToModelMapper.toSalePriceRange(it) }
                }
            }
            2 -> {
                return if (null == priceRange || priceRange.isAny) {
                    P24Database.getInstance().getPropertyDataDao().getAllRentalPriceRanges().map { EntityToModelMapper.toRentalPriceRange(it) }
                } else {
                    P24Database.getInstance().getPropertyDataDao().getRentalPriceRangesBelow(priceRange.value).map { EntityToModelMapper.toRentalPriceRange(it) }
                }
            }
            else -> return emptyList()
        }
    }

    override fun getPriceRangeList(priceRange: PriceRange?, transactionType: Int): List<PriceRange> {
        return when(transactionType) {
            1, 3 -> {
                if (null == priceRange || priceRange.isAny) {
                    P24Database.getInstance().getPropertyDataDao().getSalePriceRangesOrdered().map { EntityToModelMapper.toSalePriceRange(it) }
                } else {
                    P24Database.getInstance().getPropertyDataDao().getSalePriceRangesAbove(priceRange.value).map { EntityToModelMapper.toSalePriceRange(it) }
                }
            }
            2 -> {
                if (null == priceRange || priceRange.isAny) {
                    P24Database.getInstance().getPropertyDataDao().getAllRentalPriceRanges().map { EntityToModelMapper.toRentalPriceRange(it) }
                } else {
                    P24Database.getInstance().getPropertyDataDao().getRentalPriceRangesAbove(priceRange.value).map { EntityToModelMapper.toRentalPriceRange(it) }
                }
            }
            else -> return emptyList()
        }
    }

    /**
     * Returns null for a transaction type other than 1, 2 or 3, or when no range has that value.
     */
    override fun getPriceRangeByValue(value: Double, transactionType: Int): PriceRange? {
        return when(transactionType) {
            1, 3 -> {
                P24Database.getInstance().getPropertyDataDao().getSalePriceRangeByValue(value)?.let { EntityToModelMapper.toSalePriceRange(it) }
            }
            2 -> {
                P24Database.getInstance().getPropertyDataDao().getRentalPriceRangeByValue(value)?.let { EntityToModelMapper.toRentalPriceRange(it) }
            }
            else -> {
                null
            }
        }
    }

    fun recordListingNumbers(listingNumbers: List<String>) {
        P24Database.getInstance().getViewedListingDao().insertAll(listingNumbers.map{ListingNumberEntity(it)})
    }

    /**
     * Stamps the listing's lead date with the current local time through updateLeadDate.
     */
    override fun recordListingView(listingNumber: String) {
        P24Database.getInstance().getViewedListingDao().updateLeadDate(listingNumber, LocalDateTime.now())
    }

    /**
     * The !! makes this throw a NullPointerException if DateUtils.toLocalDateTime returns null.
     * Otherwise it returns the listing number of the row found by findLatestBefore, or null when
     * there is none.
     */
    override fun getListingNumberSince(searchStartDate: Date): String? {
        val savedSearchStartDate = DateUtils.toLocalDateTime(searchStartDate)!!
        return P24Database.getInstance().getViewedListingDao().findLatestBefore(savedSearchStartDate)?.listingNumber
    }

    override fun insertListingNumber(listingNumber: String) {
        P24Database.getInstance().getViewedListingDao().insertListing(ListingNumberEntity(listingNumber))
    }

    override fun getListingNumbers(): List<String> {
        return P24Database.getInstance().getViewedListingDao().getAll().map {
            it.listingNumber
        }
    }

    /**
     * The id returned by the insert is written back onto the caller's bondCosts object, so the
     * argument is changed in place.
     */
    override fun saveBondCosts(bondCosts: BondAndTransferCosts) {
        P24Database.getInstance().getBondCostsDao().insertBondAndTransferCosts(
            ModelMapper.mapBondAndTransferCosts(bondCosts)
        ).also {
            bondCosts.id = it
        }
    }

    override fun getBondCosts(): BondAndTransferCosts? {
       return EntityToModelMapper.toBondAndTransferCosts(P24Database.getInstance().getBondCostsDao().getBondAndTransferCosts())
    }

    private fun mapSearchesByType(searchEntities:List<RecentSearch>) = EntityToModelMapper.toSearchCriteriaList(searchEntities)

    private fun mapRecentSearches(searchEntities:List<RecentSearch>) = EntityToModelMapper.toSearchCriteriaList(searchEntities)

    /**
     * Despite the lookup-style name, this inserts the route with its destinations and returns
     * whatever the DAO's insert returns.
     */
    private fun findTravelTimeId(travelTime: TravelTime): Long? {
        return P24Database.getInstance().getTravelDao().insertRouteWithDestinations(travelTime)
    }

    /**
     * Invalid models complete empty at once, before any database work. Mapping happens at call
     * time, but the insert is deferred until subscription by fromCallable. If the DAO returns
     * null, the RxJava Maybe completes empty instead of emitting a value.
     */
    override fun saveTravelTime(travelTimeModel: TravelTimeModel): Maybe<Long?> {
        if (!travelTimeModel.isValid()) {
            return Maybe.empty()
        }
        val entity = ModelMapper.mapTravelTimeModel(travelTimeModel)
        return Maybe.fromCallable({
            findTravelTimeId(entity)
        })
    }

    /**
     * When no route is stored, subscribers get a default model built from the given location, an
     * empty list, null and "MONDAY", so the Maybe always emits one value unless it fails.
     */
    override fun getTravelTimeModels(location: TravelTimeLocation?): Maybe<TravelTimeModel> {
       return P24Database.getInstance().getTravelDao().observeFirstRoute().map { EntityToModelMapper.toTravelTimeModel(it, location) }.defaultIfEmpty(
            TravelTimeModel(location, mutableListOf(), null, "MONDAY")
        )
    }

    companion object

}
