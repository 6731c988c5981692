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

/**
 * Stateless mapper from stored entities to core models. Each call builds new model objects.
 */
object EntityToModelMapper {

    /**
     * Nullable child lists (areas, developers, developments, property types, rental types) stay
     * null here. They are not replaced with empty lists.
     */
    fun toSavedSearch(savedSearch: SavedSearch2): SavedSearch {
        // If the stored id is a Long, toInt() wraps values beyond Int range instead of failing.
        val entity: SavedSearch = SavedSearch(
                savedSearch.savedSearchEntity.id.toInt(),
                savedSearch.savedSearchEntity.areaId,
                savedSearch.savedSearchEntity.isSale,
                savedSearch.savedSearchEntity.isRental,
                savedSearch.savedSearchEntity.isNewDevelopment,
                savedSearch.savedSearchEntity.pageSize,
                savedSearch.searchAreas?.map { toSearchArea(it) }?.toMutableList(),
                savedSearch.developers?.map { toDeveloperSummary(it) }?.toMutableList(),
                savedSearch.developments?.map { toDevelopmentSummary(it) }?.toMutableList(),
        )

        entity.onShow = savedSearch.savedSearchEntity.onShow

        entity.onAuction = savedSearch.savedSearchEntity.onAuction

        entity.repossessed = savedSearch.savedSearchEntity.repossessed

        entity.developmentType = savedSearch.savedSearchEntity.developmentType

        entity.searchPolygon = savedSearch.savedSearchEntity.searchPolygon?.toMutableList()

        entity.priceFrom = savedSearch.savedSearchEntity.priceFrom

        entity.priceTo = savedSearch.savedSearchEntity.priceTo

        // A criteria object is always built, even when both bounds are null, so the size ranges on
        // the result are never null.
        entity.sizeRange = SizeRangeCriteria(
                savedSearch.savedSearchEntity.sizeFrom,
                savedSearch.savedSearchEntity.sizeTo
        )

        entity.erfSizeRange = SizeRangeCriteria(
                savedSearch.savedSearchEntity.erfSizeFrom,
                savedSearch.savedSearchEntity.erfSizeTo
        )

        entity.floorSizeRange = SizeRangeCriteria(
                savedSearch.savedSearchEntity.floorSizeFrom,
                savedSearch.savedSearchEntity.floorSizeTo
        )

        entity.bedrooms = savedSearch.savedSearchEntity.bedrooms

        entity.bathrooms = savedSearch.savedSearchEntity.bathrooms

        // Property types come from SavedListing rows through toPropertyType, which maps listingId,
        // name, email and phone in that order.
        entity.propertyTypes = savedSearch.propertyTypes?.map { toPropertyType(it) }

        // Each stored rental type is narrowed with toInt() before it becomes a RentalTerm.
        entity.rentalTypes = savedSearch.savedSearchEntity.rentalTypes?.map { RentalTerm(it.toInt()) }

        entity.availability = savedSearch.savedSearchEntity.availability

        entity.includeDevelopments = savedSearch.savedSearchEntity.includeDevelopments

        // The order type is never read from the entity. Every mapped saved search gets order type
        // 1.
        entity.orderType = 1

        entity.searchDate = DateUtils.toDate(savedSearch.savedSearchEntity.searchDate)

        entity.parkingSpaces = savedSearch.savedSearchEntity.parkingSpaces

        entity.parkingType = savedSearch.savedSearchEntity.parkingType

        // The entity's petFriendly and retirement map onto isPetFriendly and isRetirement.
        entity.isPetFriendly = savedSearch.savedSearchEntity.petFriendly

        entity.hasGarden = savedSearch.savedSearchEntity.hasGarden

        entity.hasPool = savedSearch.savedSearchEntity.hasPool

        entity.hasFlatlet = savedSearch.savedSearchEntity.hasFlatlet

        // The stored boolean is turned into the enum by FurnishedEnum.fromBoolean.
        entity.furnished = FurnishedEnum.fromBoolean(savedSearch.savedSearchEntity.furnished)

        entity.isRetirement = savedSearch.savedSearchEntity.retirement

        entity.securityEstateOrCluster = savedSearch.savedSearchEntity.securityEstateOrCluster

        entity.searchTitle = savedSearch.savedSearchEntity.searchTitle

        return entity
    }

    /**
     * A null input yields a default-constructed object, not null. Missing bracket lists become
     * empty lists, so the result never holds null lists.
     */
    fun toBondAndTransferCosts(costs: BondAndTransferCosts2?): BondAndTransferCosts {
        costs ?: return BondAndTransferCosts()

        // Arguments are positional. The order is bond fee, bond levy, transfer duty, transfer fee,
        // then transfer levy brackets, and it must match the constructor.
        return BondAndTransferCosts(
                costs.bondAndTransferCostsEntity.id,
                costs.bondFeeBrackets?.map { toBondFeeBracket(it) } ?: arrayListOf(),
                costs.bondLevyBrackets?.map { toBondLevyBracket(it) } ?: arrayListOf(),
                costs.bondTransferDutyBrackets?.map { toTransferDutyBracket(it) } ?: arrayListOf(),
                costs.bondTransferFeeBrackets?.map { toFeeBracket(it) } ?: arrayListOf(),
                costs.bondTransferLevyBrackets?.map { toLevyBracket(it) } ?: arrayListOf(),
                costs.bondAndTransferCostsEntity.bond,
                costs.bondAndTransferCostsEntity.transfer,
                costs.bondAndTransferCostsEntity.levy,
                costs.bondAndTransferCostsEntity.currency
        )
    }

    /**
     * Mirrors toFeeBracket for SplitCommissionFees. Field order is positional and must stay
     * amount, baseCost, partCost, partAmount.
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

    private fun toBondLevyBracket(bracket: LevyFees): LevyBracket {
        return LevyBracket(
                bracket.listingId,
                bracket.amount,
                bracket.levyCost
        )
    }

    /**
     * The first constructor argument is always null. It is not filled from this entity.
     */
    fun toUserFavouriteSummary(userFavourite: FavouriteEntity): UserFavouriteSummary {
        return UserFavouriteSummary(
                null,
                userFavourite.listingNumber,
                userFavourite.groupId,
                userFavourite.isPrimary,
                DateUtils.toDate(userFavourite.dateAdded),
                DateUtils.toDate(userFavourite.dateDeleted),
                userFavourite.comments
        )
    }

    /**
     * Unlike toBondAndTransferCosts, a null input returns null here.
     */
    fun toInitializationData(data: InitializationData2?): InitializationData? {
        data ?: return null

        // Size ranges are flattened to their Int values through toSizeValue, not wrapped in
        // SizeRange. Other missing lists become empty lists.
        return InitializationData(
                data.initializationDataEntity.id,
                data.initializationDataEntity.rate,
                data.propertyTypes?.map { toPropertyType(it) } ?: arrayListOf(),
                data.salePriceRanges?.map { toSalePriceRange(it) } ?: arrayListOf(),
                data.rentalPriceRanges?.map { toRentalPriceRange(it) } ?: arrayListOf(),
                data.reportListingReasons?.map { toReportListingReason(it) } ?: arrayListOf(),
                data.sizeRanges?.map { toSizeValue(it) } ?: arrayListOf(),
                data.initializationDataEntity.name
        )
    }

    fun toPropertyType(propertyTypeEntity: SavedListing): PropertyType {
        return PropertyType(propertyTypeEntity.listingId, propertyTypeEntity.name, propertyTypeEntity.email, propertyTypeEntity.phone)
    }

    /**
     * Field names differ from the entity. sizeFrom/To becomes sizeRange, erf sizes become
     * landSizeRange, rentalTypeCount becomes anyRentalTerm, createdAt becomes searchDate, and
     * securityEstateOrCluster becomes securityLevel. As in toSavedSearch, the order type is fixed
     * at 1.
     */
    fun toSearchCriteria(recentSearch: RecentSearch): SearchCriteria {
        return SearchCriteria(
                isSale = recentSearch.recentSearchEntity.isSale,
                isRental = recentSearch.recentSearchEntity.isRental,
                isNewDevelopment = recentSearch.recentSearchEntity.isNewDevelopment,
                bedroomCount = recentSearch.recentSearchEntity.bedrooms,
                bathroomCount = recentSearch.recentSearchEntity.bathrooms,
                searchAreas = recentSearch.searchAreas?.map { toSearchArea(it) }?.toMutableList(),
                searchPolygon = recentSearch.recentSearchEntity.searchPolygon?.toMutableList(),
                priceFrom = recentSearch.recentSearchEntity.priceFrom,
                priceTo = recentSearch.recentSearchEntity.priceTo,
                sizeRange = SizeRangeCriteria(recentSearch.recentSearchEntity.sizeFrom, recentSearch.recentSearchEntity.sizeTo),
                landSizeRange = SizeRangeCriteria(recentSearch.recentSearchEntity.erfSizeFrom, recentSearch.recentSearchEntity.erfSizeTo),
                floorSizeRange = SizeRangeCriteria(recentSearch.recentSearchEntity.floorSizeFrom, recentSearch.recentSearchEntity.floorSizeTo),
                pageSize = recentSearch.recentSearchEntity.pageSize,
                anyRentalTerm = recentSearch.recentSearchEntity.rentalTypeCount,
                propertyTypes = recentSearch.propertyTypes?.map { toPropertyType(it) },
                rentalTerms = recentSearch.recentSearchEntity.rentalTypes?.map { RentalTerm(it.toInt()) },
                availability = recentSearch.recentSearchEntity.availability,
                hasSearchTitle = recentSearch.recentSearchEntity.hasSearchTitle,
                developers = recentSearch.developers?.map { toDeveloperSummary(it) }?.toMutableList(),
                developments = recentSearch.developments?.map { toDevelopmentSummary(it) }?.toMutableList(),
                orderType = 1,
                searchDate = DateUtils.toDate(recentSearch.recentSearchEntity.createdAt),
                parkingType = recentSearch.recentSearchEntity.parkingType,
                parkingSpaces = recentSearch.recentSearchEntity.parkingSpaces,
                hasParking = recentSearch.recentSearchEntity.hasParking,
                hasGarden = recentSearch.recentSearchEntity.hasGarden,
                hasPool = recentSearch.recentSearchEntity.hasPool,
                hasFlatlet = recentSearch.recentSearchEntity.hasFlatlet,
                furnished = FurnishedEnum.fromBoolean(recentSearch.recentSearchEntity.furnished),
                isRetirement = recentSearch.recentSearchEntity.retirement,
                securityLevel = recentSearch.recentSearchEntity.securityEstateOrCluster
        )
    }

    /**
     * Keeps the input order. An empty input gives an empty list. The capacity is preallocated to
     * the input size.
     */
    fun toSearchCriteriaList(recentSearches: List<RecentSearch>): List<SearchCriteria> {
        val searchCriteriaList: MutableList<SearchCriteria> = ArrayList(recentSearches.size)

        for (recentSearch in recentSearches) {
            searchCriteriaList.add(toSearchCriteria(recentSearch))
        }

        return searchCriteriaList
    }

    /**
     * Missing values get fixed defaults. A null radius becomes 0, and null latitude or longitude
     * becomes 0.0, so an area with no stored position maps to Coordinates(0.0, 0.0). The fifth and
     * sixth arguments are always null and 0.
     */
    private fun toSearchArea(searchArea: SearchAreaEntity): SearchArea {
        return SearchArea(
                searchArea.name,
                searchArea.id,
                searchArea.parentId,
                searchArea.type,
                null,
                0,
                searchArea.isAreaType,
                searchArea.radius ?: 0,
                searchArea.unit,
                Coordinates(
                        searchArea.latitude ?: 0.0,
                        searchArea.longitude ?: 0.0
                )
        )
    }

    fun toRentalPriceRange(rentalPriceRangeEntity: RentPriceRangeEntity): PriceRange {
        return PriceRange(rentalPriceRangeEntity.from, rentalPriceRangeEntity.to)
    }

    fun toReportListingReason(reportListingReasonEntity: BookingRecord): ReportListingReason {
        return ReportListingReason(reportListingReasonEntity.status, reportListingReasonEntity.reference)
    }

    fun toSalePriceRange(salePriceRangeEntity: SalePriceRangeEntity): PriceRange {
        return PriceRange(salePriceRangeEntity.from, salePriceRangeEntity.to)
    }

    /**
     * Public wrapper that returns a SizeRange. Initialization data uses the plain Int from
     * toSizeValue instead.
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

    private fun toTransferDutyBracket(bracket: FeeWithRate): TransferDutyBracket {
        return TransferDutyBracket(
                bracket.listingId,
                bracket.amount,
                bracket.baseCost,
                bracket.rate
        )
    }

    private fun toDeveloperSummary(developer: PropertyStatus): DeveloperSummary {
        return DeveloperSummary(developer.code, developer.label)
    }

    private fun toDevelopmentSummary(development: AreaUnit): DevelopmentSummary {
        return DevelopmentSummary(development.index, development.name)
    }

    /**
     * The location argument is passed through unchanged. A null destinations list stays null
     * rather than becoming empty.
     */
    fun toTravelTimeModel(travelTime: TravelTime, location: TravelTimeLocation?): TravelTimeModel {
        return TravelTimeModel(
                travelTime.travelRoute.id,
                location,
                // Destinations without coordinates are skipped
                travelTime.destinations?.filter {
                    // Both values must be non-zero to keep a destination. For example, (0.0, 28.0)
                    // and (-26.0, 0.0) are dropped as well as (0.0, 0.0).
                    it.latitude != 0.0 && it.longitude != 0.0
                }?.map {
                    // Arguments are positional: lastRun first, then query, then coordinates.
                    TravelTimeLocation(
                            it.lastRun,
                            it.query,
                            Coordinates(
                                    it.latitude,
                                    it.longitude
                            )
                    )
                },
                DateUtils.toDate(travelTime.travelRoute.date),
                travelTime.travelRoute.label
        )
    }
}
