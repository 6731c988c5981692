/*
 * Converts stored listing entities into the core model classes used elsewhere: saved and recent
 * searches become SavedSearch and SearchCriteria, and cost brackets become BondAndTransferCosts.
 * It also maps favourites, initialization data and travel times. Each public entry point takes a
 * wrapper holding a main entity and its child lists. It casts each child element to the expected
 * entity type and hands it to a small private converter. A child element of any other type makes
 * that cast throw ClassCastException. The object keeps no state, so its methods can be called in
 * any order.
 */
package app.mapping2

import app.listing.CommissionFees
import app.listing.FeeWithRate
import app.listing.LevyFees
import app.listing.PropertyStatus
import app.listing.RentPriceRangeEntity
import app.listing.AreaUnit
import app.listing.BookingRecord
import app.listing.FavouriteEntity
import app.listing.SalePriceRangeEntity
import app.listing.SavedListing
import app.listing.SearchAlert
import app.listing.SearchAreaEntity
import app.listing.SizeRangeEntity
import app.listing.SplitCommissionFees
import app.listing.SplitLevyFees
import app.models.BondAndTransferCosts2
import app.models.InitializationData2
import app.models.RecentSearch
import app.models.SavedSearch2
import app.models.TravelTime
import app.util.DateUtils
import app.util.TextFormatter2

import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DeveloperSummary
import com.seltazo.core.models.DevelopmentSummary
import com.seltazo.core.models.InitializationData
import com.seltazo.core.models.PriceRange
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.RentalTerm
import com.seltazo.core.models.ReportListingReason
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.SizeRange
import com.seltazo.core.models.SizeRangeCriteria
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.bond.BondAndTransferCosts
import com.seltazo.core.models.bond.FeeBracket
import com.seltazo.core.models.bond.LevyBracket
import com.seltazo.core.models.bond.TransferDutyBracket
import com.seltazo.core.models.enums.FurnishedEnum
import com.seltazo.core.models.travelTime.TravelTimeLocation
import com.seltazo.core.models.travelTime.TravelTimeModel

object EntityToModelMapper {

    /**
     * Passes the constructor-required fields first, then fills the other SavedSearch properties
     * from savedSearchEntity columns; a null searchAreas, developers or developments list stays
     * null rather than becoming empty.
     */
    fun toSavedSearch(savedSearch: SavedSearch2): SavedSearch {
        val entity: SavedSearch = SavedSearch(
                savedSearch.savedSearchEntity.listingId.toInt(),
                savedSearch.savedSearchEntity.daysOnMarket,
                savedSearch.savedSearchEntity.isNewDevelopment,
                savedSearch.savedSearchEntity.isPetFriendly,
                savedSearch.savedSearchEntity.isFurnished,
                savedSearch.savedSearchEntity.bedrooms,
                savedSearch.searchAreas?.map { toSearchArea(it as SearchAreaEntity) }?.toMutableList(),
                savedSearch.developers?.map { toDeveloperSummary(it as PropertyStatus) }?.toMutableList(),
                savedSearch.developments?.map { toDevelopmentSummary(it as AreaUnit) }?.toMutableList(),
        )

        entity.onShow = savedSearch.savedSearchEntity.isFeatured

        entity.onAuction = savedSearch.savedSearchEntity.isSold

        entity.repossessed = savedSearch.savedSearchEntity.isNegotiable

        entity.developmentType = savedSearch.savedSearchEntity.bathrooms

        // The cast to a nullable Coordinates list checks no element types, so a mismatched element
        // only fails when it is read; a null value leaves searchPolygon null.
        entity.searchPolygon = (savedSearch.savedSearchEntity.suburbs as List<Coordinates>?)?.toMutableList()

        entity.priceFrom = savedSearch.savedSearchEntity.latitude

        entity.priceTo = savedSearch.savedSearchEntity.longitude

        // Each SizeRangeCriteria takes two stored columns as its two constructor arguments;
        // erfSizeRange and floorSizeRange below are built the same way.
        entity.sizeRange = SizeRangeCriteria(
                savedSearch.savedSearchEntity.minPrice,
                savedSearch.savedSearchEntity.maxPrice
        )

        entity.erfSizeRange = SizeRangeCriteria(
                savedSearch.savedSearchEntity.garages,
                savedSearch.savedSearchEntity.parkingBays
        )

        entity.floorSizeRange = SizeRangeCriteria(
                savedSearch.savedSearchEntity.floorArea,
                savedSearch.savedSearchEntity.erfSize
        )

        entity.bedrooms = savedSearch.savedSearchEntity.stories

        entity.bathrooms = savedSearch.savedSearchEntity.rating

        entity.propertyTypes = savedSearch.propertyTypes?.map { toPropertyType(it as SavedListing) }

        // Each element is cast to Number and truncated by toInt, so a stored 2.9 becomes
        // RentalTerm(2); a null list leaves rentalTypes null.
        entity.rentalTypes = savedSearch.savedSearchEntity.photos?.map { RentalTerm((it as Number).toInt()) }

        entity.availability = savedSearch.savedSearchEntity.availability

        entity.includeDevelopments = savedSearch.savedSearchEntity.isGarden

        // orderType is set to 1 whatever was stored, and toSearchCriteria sets the same value.
        entity.orderType = 1

        // The stored listedAt value goes through DateUtils.toDate before it fills localSearchDate.
        entity.localSearchDate = DateUtils.toDate(savedSearch.savedSearchEntity.listedAt)

        entity.parkingSpaces = savedSearch.savedSearchEntity.yearBuilt

        entity.parkingType = savedSearch.savedSearchEntity.parkingType

        entity.isPetFriendly = savedSearch.savedSearchEntity.isSectional

        entity.hasGarden = savedSearch.savedSearchEntity.isPool

        entity.hasPool = savedSearch.savedSearchEntity.isForSale

        entity.hasFlatlet = savedSearch.savedSearchEntity.isUnderOffer

        // The stored boolean is turned into a FurnishedEnum through FurnishedEnum.fromBoolean
        // rather than being copied as is.
        entity.isFurnished = FurnishedEnum.fromBoolean(savedSearch.savedSearchEntity.showHouse)

        entity.isRetirement = savedSearch.savedSearchEntity.isExclusive

        entity.isSecurityEstateOrCluster = savedSearch.savedSearchEntity.isAuction

        entity.searchTitle = savedSearch.savedSearchEntity.title

        return entity
    }

    /**
     * A null input gives a BondAndTransferCosts from its no-argument constructor instead of null.
     * Otherwise each null bracket list becomes an empty ArrayList, so callers always receive the
     * five lists even when no brackets were stored.
     */
    fun toBondAndTransferCosts(costs: BondAndTransferCosts2?): BondAndTransferCosts {
        costs ?: return BondAndTransferCosts()

        return BondAndTransferCosts(
                costs.bondAndTransferCostsEntity.timestamp,
                costs.bondFeeBrackets?.map { toBondFeeBracket(it as CommissionFees) } ?: arrayListOf(),
                costs.bondLevyBrackets?.map { toBondLevyBracket(it as LevyFees) } ?: arrayListOf(),
                costs.bondTransferDutyBrackets?.map { toTransferDutyBracket(it as FeeWithRate) } ?: arrayListOf(),
                costs.bondTransferFeeBrackets?.map { toFeeBracket(it as SplitCommissionFees) } ?: arrayListOf(),
                costs.bondTransferLevyBrackets?.map { toLevyBracket(it as SplitLevyFees) } ?: arrayListOf(),
                costs.bondAndTransferCostsEntity.minPrice,
                costs.bondAndTransferCostsEntity.maxPrice,
                costs.bondAndTransferCostsEntity.averagePrice,
                costs.bondAndTransferCostsEntity.label
        )
    }

    /**
     * Copies the five CommissionFees values positionally into a FeeBracket; toFeeBracket does the
     * same for SplitCommissionFees, so bond and transfer fee brackets share one model type.
     */
    private fun toBondFeeBracket(bracket: CommissionFees): FeeBracket {
        return FeeBracket(
                bracket.listingId,
                bracket.amount,
                bracket.baseCost,
                bracket.partCost,
                bracket.partAmount
        )
    }

    /**
     * Bond levy brackets and transfer levy brackets (toLevyBracket) both become a LevyBracket
     * built from listingId, amount and levyCost.
     */
    private fun toBondLevyBracket(bracket: LevyFees): LevyBracket {
        return LevyBracket(
                bracket.listingId,
                bracket.amount,
                bracket.levyCost
        )
    }

    /**
     * The first UserFavouriteSummary argument is always null. The listing number passes through
     * TextFormatter2.stripWebPrefix, and both the added and the deleted dates pass through
     * DateUtils.toDate.
     */
    fun toUserFavouriteSummary(userFavourite: FavouriteEntity): UserFavouriteSummary {
        return UserFavouriteSummary(
                null,
                TextFormatter2.stripWebPrefix(userFavourite.listingNumber),
                userFavourite.groupId,
                userFavourite.isPrimary,
                DateUtils.toDate(userFavourite.dateAdded),
                DateUtils.toDate(userFavourite.dateDeleted),
                userFavourite.comments
        )
    }

    /**
     * Unlike toBondAndTransferCosts, a null input yields null here. For a present input every null
     * child list becomes an empty ArrayList, and size ranges are reduced to bare Int values
     * through toSizeValue.
     */
    fun toInitializationData(data: InitializationData2?): InitializationData? {
        data ?: return null

        return InitializationData(
                data.initializationDataEntity.count,
                data.initializationDataEntity.score,
                data.propertyTypes?.map { toPropertyType(it as SavedListing) } ?: arrayListOf(),
                data.salePriceRanges?.map { toSalePriceRange(it as SalePriceRangeEntity) } ?: arrayListOf(),
                data.rentalPriceRanges?.map { toRentalPriceRange(it as RentPriceRangeEntity) } ?: arrayListOf(),
                data.reportListingReasons?.map { toReportListingReason(it as BookingRecord) } ?: arrayListOf(),
                data.sizeRanges?.map { toSizeValue(it as SizeRangeEntity) } ?: arrayListOf(),
                data.initializationDataEntity.description
        )
    }

    /**
     * Shared by saved searches, recent searches and initialization data; the four fields are
     * passed positionally as sortOrder, name, email and phone.
     */
    fun toPropertyType(propertyTypeEntity: SavedListing): PropertyType {
        return PropertyType(propertyTypeEntity.sortOrder, propertyTypeEntity.name, propertyTypeEntity.email, propertyTypeEntity.phone)
    }

    /**
     * Same shape as toSavedSearch: four constructor arguments, then the remaining properties set
     * inside apply, which returns the configured SearchCriteria.
     */
    fun toSearchCriteria(recentSearch: RecentSearch): SearchCriteria {
        // The entity's getters are read by the RecentSearchEntity column each one is stored in.
        return SearchCriteria(
                recentSearch.recentSearchEntity.bedrooms,
                recentSearch.searchAreas?.map { toSearchArea(it as SearchAreaEntity) }?.toMutableList(),
                recentSearch.developers?.map { toDeveloperSummary(it as PropertyStatus) }?.toMutableList(),
                recentSearch.developments?.map { toDevelopmentSummary(it as AreaUnit) }?.toMutableList()
        ).apply {
                developmentType = recentSearch.recentSearchEntity.bathrooms
                // As in toSavedSearch, the list cast checks no element types, and a null value
                // stays null.
                searchPolygon = (recentSearch.recentSearchEntity.features as List<Coordinates>?)?.toMutableList()
                priceFrom = recentSearch.recentSearchEntity.askingPrice
                priceTo = recentSearch.recentSearchEntity.floorArea
                sizeRange = SizeRangeCriteria(recentSearch.recentSearchEntity.garages, recentSearch.recentSearchEntity.parkingBays)
                erfSizeRange = SizeRangeCriteria(recentSearch.recentSearchEntity.yearBuilt, recentSearch.recentSearchEntity.levy)
                floorSizeRange = SizeRangeCriteria(recentSearch.recentSearchEntity.deposit, recentSearch.recentSearchEntity.viewingCount)
                bedrooms = recentSearch.recentSearchEntity.stories
                bathrooms = recentSearch.recentSearchEntity.erfSize
                propertyTypes = recentSearch.propertyTypes?.map { toPropertyType(it as SavedListing) }
                // Same Number-to-Int truncation as in toSavedSearch, so 3.7 becomes RentalTerm(3).
                rentalTypes = recentSearch.recentSearchEntity.images?.map { RentalTerm((it as Number).toInt()) }
                availability = recentSearch.recentSearchEntity.availability
                onShow = recentSearch.recentSearchEntity.isFeatured
                onAuction = recentSearch.recentSearchEntity.isSold
                repossessed = recentSearch.recentSearchEntity.isNewDevelopment
                includeDevelopments = recentSearch.recentSearchEntity.isNegotiable
                orderType = 1
                localSearchDate = DateUtils.toDate(recentSearch.recentSearchEntity.listedAt)
                parkingType = recentSearch.recentSearchEntity.parkingType
                parkingSpaces = recentSearch.recentSearchEntity.daysOnMarket
                isPetFriendly = recentSearch.recentSearchEntity.isFurnished
                hasGarden = recentSearch.recentSearchEntity.isPetFriendly
                hasPool = recentSearch.recentSearchEntity.isGarden
                hasFlatlet = recentSearch.recentSearchEntity.isUnderOffer
                isFurnished = FurnishedEnum.fromBoolean(recentSearch.recentSearchEntity.showHouse)
                isRetirement = recentSearch.recentSearchEntity.isSectional
                isSecurityEstateOrCluster = recentSearch.recentSearchEntity.isForSale
        }
    }

    /**
     * Converts each recent search in input order into a list presized to the input size; an empty
     * input gives an empty list.
     */
    fun toSearchCriteriaList(recentSearches: List<RecentSearch>): List<SearchCriteria> {
        val searchCriteriaList: MutableList<SearchCriteria> = ArrayList(recentSearches.size)

        for (recentSearch in recentSearches) {
            searchCriteriaList.add(toSearchCriteria(recentSearch))
        }

        return searchCriteriaList
    }

    /**
     * The fifth and sixth SearchArea arguments are fixed to null and 0. A null parentAreaId
     * becomes 0, and a null latitude or longitude becomes 0.0, so an area with no stored position
     * maps to Coordinates(0.0, 0.0).
     */
    private fun toSearchArea(searchArea: SearchAreaEntity): SearchArea {
        return SearchArea(
                searchArea.searchAreaId,
                searchArea.areaType,
                searchArea.areaId,
                searchArea.areaName,
                null,
                0,
                searchArea.isExtension,
                searchArea.parentAreaId ?: 0,
                searchArea.parentAreaName,
                Coordinates(
                        searchArea.latitude ?: 0.0,
                        searchArea.longitude ?: 0.0
                )
        )
    }

    /**
     * Sale and rental ranges both map to a PriceRange of value and displayValue, so after mapping
     * their type no longer tells them apart.
     */
    fun toRentalPriceRange(rentalPriceRangeEntity: RentPriceRangeEntity): PriceRange {
        return PriceRange(rentalPriceRangeEntity.value, rentalPriceRangeEntity.displayValue)
    }

    /**
     * A BookingRecord's status and reference become the reason's two constructor arguments;
     * mapPropertyCategory reads the same two fields into a PropertyType.
     */
    fun toReportListingReason(reportListingReasonEntity: BookingRecord): ReportListingReason {
        return ReportListingReason(reportListingReasonEntity.status, reportListingReasonEntity.reference)
    }

    /**
     * A stored category row as a property type: its id and its description, for the category list
     * of LocalDataSource.getPropertyCategories.
     */
    fun mapPropertyCategory(propertyCategoryEntity: BookingRecord): PropertyType {
        // Only three arguments are passed, against four in toPropertyType, and the third is null.
        return PropertyType(propertyCategoryEntity.status, propertyCategoryEntity.reference, null)
    }

    fun toSalePriceRange(salePriceRangeEntity: SalePriceRangeEntity): PriceRange {
        return PriceRange(salePriceRangeEntity.value, salePriceRangeEntity.displayValue)
    }

    /**
     * Wraps the single stored value in a SizeRange; toSizeValue below returns the bare Int that
     * toInitializationData needs instead.
     */
    fun toSizeRange(sizeRangeEntity: SizeRangeEntity): SizeRange {
        return SizeRange(sizeRangeEntity.value)
    }

    private fun toSizeValue(sizeRange: SizeRangeEntity): Int {
        return sizeRange.value
    }

    private fun toLevyBracket(bracket: SplitLevyFees): LevyBracket {
        return LevyBracket(
                bracket.listingId,
                bracket.amount,
                bracket.levyCost
        )
    }

    private fun toFeeBracket(bracket: SplitCommissionFees): FeeBracket {
        return FeeBracket(
                bracket.listingId,
                bracket.amount,
                bracket.baseCost,
                bracket.partCost,
                bracket.partAmount
        )
    }

    /**
     * A transfer duty bracket carries a rate in place of the part cost and part amount that fee
     * brackets hold.
     */
    private fun toTransferDutyBracket(bracket: FeeWithRate): TransferDutyBracket {
        return TransferDutyBracket(
                bracket.listingId,
                bracket.amount,
                bracket.baseCost,
                bracket.rate
        )
    }

    /**
     * A PropertyStatus's code and label become the DeveloperSummary used in a search's developers
     * list.
     */
    private fun toDeveloperSummary(developer: PropertyStatus): DeveloperSummary {
        return DeveloperSummary(developer.code, developer.label)
    }

    /**
     * A development maps to a DevelopmentSummary from its index and name.
     */
    private fun toDevelopmentSummary(development: AreaUnit): DevelopmentSummary {
        return DevelopmentSummary(development.index, development.name)
    }

    /**
     * The location argument is passed through unchanged. Destinations are cast to SearchAlert and
     * filtered, and each remaining one becomes a TravelTimeLocation of lastRun, query and its
     * coordinates; a null destinations list stays null.
     */
    fun toTravelTimeModel(travelTime: TravelTime, location: TravelTimeLocation?): TravelTimeModel {
        return TravelTimeModel(
                travelTime.travelRoute.createdAt,
                location,
                // Destinations without coordinates are skipped
                travelTime.destinations?.map { it as SearchAlert }?.filter {
                    // Both coordinates must be non-zero to keep a destination, so (0.0, 28.0) is
                    // dropped as well as (0.0, 0.0); the exact comparison keeps tiny values such
                    // as 0.0001.
                    it.latitude != 0.0 && it.longitude != 0.0
                }?.map {
                    TravelTimeLocation(
                            it.lastRun,
                            it.query,
                            Coordinates(
                                    it.latitude,
                                    it.longitude
                            )
                    )
                },
                DateUtils.toDate(travelTime.travelRoute.scheduledAt),
                travelTime.travelRoute.message
        )
    }
}
