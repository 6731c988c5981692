/*
 * Converts core network models (saved and ad-hoc search criteria, bond and transfer cost tables,
 * favourites, app initialisation data and travel times) into the app's local entity types and the
 * wrapper objects that group them. Each public mapper builds one root entity from the source
 * fields, then maps the source's child lists through the private helpers and returns the root and
 * children together in a wrapper. Search dates go through DateUtils.clearMillis and
 * toLocalDateTime, and fall back to the current time when absent. The object keeps no state, so
 * its mappers can be called in any order and from any thread.
 */
package app.mapping2

import app.listing.BookingRecord
import app.listing.CommissionFees
import app.listing.AreaUnit
import app.listing.Estimate
import app.listing.FavouriteEntity
import app.listing.FeeWithRate
import app.listing.LevyFees
import app.listing.ListingSnapshot
import app.listing.PropertyDetails
import app.listing.PropertyStatus
import app.listing.PropertySummary
import app.listing.RentPriceRangeEntity
import app.listing.SalePriceRangeEntity
import app.listing.SavedListing
import app.listing.ScheduledNotice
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
import com.seltazo.core.models.DeveloperSummary
import com.seltazo.core.models.DevelopmentSummary
import com.seltazo.core.models.InitializationData
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.bond.BondAndTransferCosts
import com.seltazo.core.models.bond.FeeBracket
import com.seltazo.core.models.bond.LevyBracket
import com.seltazo.core.models.bond.TransferDutyBracket
import com.seltazo.core.models.travelTime.TravelTimeModel
import java.util.Date

/**
 * Stateless holder of pure mapping functions; every method builds new objects from its argument
 * and touches nothing else.
 */
object ModelMapper {

    /**
     * Bond fee bracket to CommissionFees, copying the bracket fields and tagging the row with
     * settingsId so it can be tied back to the estimate built in mapBondAndTransferCosts.
     */
    private fun mapBondFeeBracket(bracket: FeeBracket, settingsId: Long): CommissionFees = CommissionFees(
        id = bracket.id,
        settingsId = settingsId,
        amount = bracket.amount,
        baseCost = bracket.baseCost,
        partCost = bracket.partCost,
        partAmount = bracket.partAmount
    )

    /**
     * Bond levy bracket to LevyFees; only id, amount and levyCost come from the bracket, and
     * settingsId links the row to its estimate.
     */
    private fun mapBondLevyBracket(bracket: LevyBracket, settingsId: Long): LevyFees = LevyFees(
        id = bracket.id,
        settingsId = settingsId,
        amount = bracket.amount,
        levyCost = bracket.levyCost
    )

    /**
     * The settingsId argument is stored in the estimateId field here, unlike the other bracket
     * helpers, which keep the settingsId name.
     */
    private fun mapTransferDutyBracket(bracket: TransferDutyBracket, settingsId: Long): FeeWithRate =
        FeeWithRate(
            id = bracket.id,
            estimateId = settingsId,
            amount = bracket.amount,
            baseCost = bracket.baseCost,
            percentage = bracket.percentage
        )

    /**
     * Takes the same FeeBracket type as mapBondFeeBracket but yields SplitCommissionFees, which
     * keeps transfer fee brackets apart from bond fee brackets.
     */
    private fun mapTransferFeeBracket(bracket: FeeBracket, settingsId: Long): SplitCommissionFees =
        SplitCommissionFees(
            id = bracket.id,
            settingsId = settingsId,
            amount = bracket.amount,
            baseCost = bracket.baseCost,
            partCost = bracket.partCost,
            partAmount = bracket.partAmount
        )

    /**
     * Transfer counterpart of mapBondLevyBracket, producing SplitLevyFees from the same
     * LevyBracket fields.
     */
    private fun mapTransferLevyBracket(bracket: LevyBracket, settingsId: Long): SplitLevyFees =
        SplitLevyFees(
            id = bracket.id,
            settingsId = settingsId,
            amount = bracket.amount,
            levyCost = bracket.levyCost
        )

    /**
     * Keeps only the developer's id and name; every other DeveloperSummary field is dropped.
     */
    private fun mapDeveloperSummary(summary: DeveloperSummary): PropertyStatus =
        PropertyStatus(summary.id, summary.name)

    /**
     * Keeps only the development's id and name, in the same way as mapDeveloperSummary.
     */
    private fun mapDevelopmentSummary(summary: DevelopmentSummary): AreaUnit =
        AreaUnit(summary.id, summary.name)

    /**
     * Field names shift on the way: description goes to name, shortDescription to displayName and
     * the type's name to categoryId, while splashImageUrl is always left null.
     */
    private fun mapPropertyType(type: PropertyType): SavedListing =
        SavedListing(
            propertyTypeId = type.id,
            splashImageUrl = null,
            name = type.description,
            displayName = type.shortDescription,
            categoryId = type.name
        )

    /**
     * A missing location gives coordinates of 0.0, 0.0 instead of null. searchCriteriaId is always
     * set to 0, and isExtension is stored as areaSearchedIn.
     */
    private fun mapSearchArea(area: SearchArea): SearchAreaEntity = SearchAreaEntity(
        id = area.id,
        areaType = area.areaType,
        areaId = area.areaId,
        areaName = area.areaName,
        parentId = area.parentId,
        parentName = area.parentName,
        longitude = area.location?.longitude ?: 0.0,
        latitude = area.location?.latitude ?: 0.0,
        searchCriteriaId = 0,
        areaSearchedIn = area.isExtension
    )

    /**
     * Builds a stored search keyed by savedSearch.id. It carries the alert and notification
     * settings (push, email, daily, title, alertId) that mapRecentSearch leaves out.
     */
    fun mapSavedSearch(savedSearch: SavedSearch): SavedSearch2 {
        val entity = PropertySummary(
            propertySummaryId = savedSearch.id,
            searchType = savedSearch.searchType,
            developmentType = savedSearch.developmentType,
            priceFrom = savedSearch.priceFrom,
            priceTo = savedSearch.priceTo,
            sizeFrom = savedSearch.sizeFrom,
            sizeTo = savedSearch.sizeTo,
            bedrooms = savedSearch.bedrooms,
            bathrooms = savedSearch.bathrooms,
            rentalTypes = savedSearch.rentalTypes?.map { it.rentalTerm },
            onShow = savedSearch.onShow,
            onAuction = savedSearch.onAuction,
            repossessed = savedSearch.repossessed,
            includeDevelopments = savedSearch.includeDevelopments,
            searchPolygon = savedSearch.searchPolygon,
            // Falls back to the current time when the search date is missing or can't be converted
            searchDate = (savedSearch.searchDate?.let {
                // The fallback below uses the same clearMillis then toLocalDateTime pair, so a
                // given date and the current-time default are converted in the same way.
                val date = DateUtils.clearMillis(it)
                DateUtils.toLocalDateTime(date)
            } ?: DateUtils.toLocalDateTime(DateUtils.clearMillis(Date()))),
            erfSizeFrom = savedSearch.erfSizeFrom,
            erfSizeTo = savedSearch.erfSizeTo,
            floorSizeFrom = savedSearch.floorSizeFrom,
            floorSizeTo = savedSearch.floorSizeTo,
            parkingSpaces = savedSearch.parkingSpaces,
            parkingType = savedSearch.parkingType,
            isPetFriendly = savedSearch.isPetFriendly,
            hasGarden = savedSearch.hasGarden,
            hasPool = savedSearch.hasPool,
            isFurnished = savedSearch.isFurnished.value,
            hasFlatlet = savedSearch.hasFlatlet,
            isRetirement = savedSearch.isRetirement,
            isSecurityEstateOrCluster = savedSearch.isSecurityEstateOrCluster,
            availability = savedSearch.availability,
            pushEnabled = savedSearch.pushEnabled,
            emailEnabled = savedSearch.emailEnabled,
            searchTitle = savedSearch.searchTitle,
            sentDaily = savedSearch.isSentDaily,
            alertId = savedSearch.alertId
        )
        // Each child list keeps the nullability of its source: a null list stays null, and an
        // empty list maps to an empty list.
        val areas = savedSearch.searchAreas?.map { mapSearchArea(it) }
        val dev = savedSearch.developerSummaries?.map { mapDeveloperSummary(it) }
        val devs = savedSearch.developmentSummaries?.map { mapDevelopmentSummary(it) }
        val types = savedSearch.propertyTypes?.map { mapPropertyType(it) }
        // SavedSearch2 takes its arguments by position, so this order (summary, areas, developers,
        // developments, types) has to match its constructor.
        return SavedSearch2(entity, areas, dev, devs, types)
    }

    /**
     * Flattens one cost model into an Estimate plus five bracket lists. All the lists share the
     * model's id as their link back to the estimate.
     */
    fun mapBondAndTransferCosts(bondAndTransferCostsModel: BondAndTransferCosts): BondAndTransferCosts2 {
        val estimate = Estimate(
            id = bondAndTransferCostsModel.id,
            bondApplicationFeesTotal = bondAndTransferCostsModel.bondApplicationFeesTotal,
            transferApplicationFeesTotal = bondAndTransferCostsModel.transferApplicationFeesTotal,
            bankInitiationFee = bondAndTransferCostsModel.bankInitiationFees,
            effectiveFrom = bondAndTransferCostsModel.bondCostsEffectiveFrom
        )
        // The same id is passed to every bracket helper, so every child row references the
        // Estimate created just above.
        val reference = bondAndTransferCostsModel.id
        // The five bracket lists are read without null checks and mapped in their source order. An
        // empty bracket list gives an empty entity list.
        return BondAndTransferCosts2(
            estimate = estimate,
            commissionFeePartsEntity = bondAndTransferCostsModel.bondFeeBrackets.map { mapBondFeeBracket(it, reference) },
            levyFeesPartsEntity = bondAndTransferCostsModel.bondLevyBrackets.map { mapBondLevyBracket(it, reference) },
            transferDutyBrackets = bondAndTransferCostsModel.transferDutyBrackets.map { mapTransferDutyBracket(it, reference) },
            splitCommissionFeePartsEntity = bondAndTransferCostsModel.transferFeeBrackets.map { mapTransferFeeBracket(it, reference) },
            splitLevyFeesPartsEntity = bondAndTransferCostsModel.transferLevyBrackets.map { mapTransferLevyBracket(it, reference) }
        )
    }

    /**
     * Mirrors mapSavedSearch field for field, but SearchCriteria has no stored id to use, so
     * propertySummaryId is set to 0.
     */
    fun mapUserSearch(userSearch: SearchCriteria): SavedSearch2 {
        val entity = PropertySummary(
            propertySummaryId = 0,
            searchType = userSearch.searchType,
            developmentType = userSearch.developmentType,
            priceFrom = userSearch.priceFrom,
            priceTo = userSearch.priceTo,
            sizeFrom = userSearch.sizeFrom,
            sizeTo = userSearch.sizeTo,
            bedrooms = userSearch.bedrooms,
            bathrooms = userSearch.bathrooms,
            rentalTypes = userSearch.rentalTypes?.map { it.rentalTerm },
            onShow = userSearch.onShow,
            onAuction = userSearch.onAuction,
            repossessed = userSearch.repossessed,
            includeDevelopments = userSearch.includeDevelopments,
            searchPolygon = userSearch.searchPolygon,
            searchDate = (userSearch.searchDate?.let {
                // A missing searchDate falls back to the current time, the same as in
                // mapSavedSearch.
                DateUtils.toLocalDateTime(DateUtils.clearMillis(it))
            } ?: DateUtils.toLocalDateTime(DateUtils.clearMillis(Date()))),
            erfSizeFrom = userSearch.erfSizeFrom,
            erfSizeTo = userSearch.erfSizeTo,
            floorSizeFrom = userSearch.floorSizeFrom,
            floorSizeTo = userSearch.floorSizeTo,
            parkingSpaces = userSearch.parkingSpaces,
            parkingType = userSearch.parkingType,
            isPetFriendly = userSearch.isPetFriendly,
            hasGarden = userSearch.hasGarden,
            hasPool = userSearch.hasPool,
            isFurnished = userSearch.isFurnished.value,
            hasFlatlet = userSearch.hasFlatlet,
            isRetirement = userSearch.isRetirement,
            isSecurityEstateOrCluster = userSearch.isSecurityEstateOrCluster,
            availability = userSearch.availability,
            pushEnabled = userSearch.pushEnabled,
            emailEnabled = userSearch.emailEnabled,
            sentDaily = userSearch.isSentDaily,
            searchTitle = userSearch.searchTitle,
            alertId = userSearch.alertId
        )
        // Child lists are mapped with the same helpers as in mapSavedSearch, so an area or type
        // gives identical entities whichever search mapper is used.
        val areas = userSearch.searchAreas?.map { mapSearchArea(it) }
        val developerSummaries = userSearch.developerSummaries?.map { mapDeveloperSummary(it) }
        val developmentSummaries = userSearch.developmentSummaries?.map { mapDevelopmentSummary(it) }
        val propertyTypes = userSearch.propertyTypes?.map { mapPropertyType(it) }
        return SavedSearch2(entity, areas, developerSummaries, developmentSummaries, propertyTypes)
    }

    /**
     * The key a favourite is stored under: the prefix is added only when absent, so "12345"
     * becomes "P24-12345" while "P24-12345" is kept as is and never gets it twice.
     */
    fun favouriteKey(listingNumber: String): String =
        if (listingNumber.startsWith("P24-")) listingNumber else "P24-$listingNumber"

    /**
     * The listing number goes through favouriteKey, so a favourite received with or without the
     * prefix is stored under one key. localId is set to 0.
     */
    fun mapUserFavourite(userFavourite: UserFavouriteSummary): FavouriteEntity {
        return FavouriteEntity(
            listingNumber = favouriteKey(userFavourite.listingNumber),
            localId = 0,
            dateAdded = DateUtils.toLocalDateTime(userFavourite.dateAdded),
            dateMarkedForDelete = DateUtils.toLocalDateTime(userFavourite.dateMarkedForDelete),
            groupId = userFavourite.groupId,
            primary = userFavourite.isPrimary,
            notes = userFavourite.comments
        )
    }

    /**
     * Assembles the startup configuration. The source countryId is stored in countryCode, while
     * the entity's own countryId, like the range and reason ids below, is set to 0.
     */
    fun mapInitializationData(data: InitializationData): InitializationData2 {
        // listingType is always null here; only country, interest rate and map tile URL come from
        // the source.
        val listingSnapshot = ListingSnapshot(
            countryId = 0L,
            countryCode = data.countryId,
            interestRate = data.interestRate,
            listingType = null,
            mappingTileUrl = data.mappingTileUrl
        )
        // Uses the same field mapping as mapPropertyType, written out inline.
        val savedListings = data.propertyTypes.map { propertyType ->
            SavedListing(
                name = propertyType.description,
                displayName = propertyType.shortDescription,
                categoryId = propertyType.name,
                propertyTypeId = propertyType.id,
                splashImageUrl = null
            )
        }
        // Only value and displayValue are copied; salePriceRangeId and countryId are set to 0 for
        // every entry.
        val salePriceRanges = data.salePriceRanges.map {
            SalePriceRangeEntity(
                salePriceRangeId = 0,
                countryId = 0,
                value = it.value,
                display = it.displayValue
            )
        }
        // Same shape as the sale ranges: value and display copied, ids and countryId set to 0.
        val rentalPriceRanges = data.rentalPriceRanges.map {
            RentPriceRangeEntity(
                rentPriceRangeId = 0,
                countryId = 0,
                value = it.value,
                display = it.displayValue
            )
        }
        // Each report reason keeps its reasonTypeId and description; reportReasonId and countryId
        // are set to 0.
        val reportListingReasons = data.reportListingReasons.map {
            BookingRecord(reportReasonId = 0,
                countryId = 0,
                reportReasonTypeId = it.reasonTypeId,
                name = it.description)
        }
        // sizeRanges is the only nullable list here. Null stays null, and each value is wrapped
        // with two leading zeros, so a value v becomes SizeRangeEntity(0, 0, v).
        val sizeRange = data.sizeRanges?.map { SizeRangeEntity(0, 0, it) }
        // Arguments are positional and must follow the InitializationData2 constructor order.
        return InitializationData2(listingSnapshot, savedListings, salePriceRanges, rentalPriceRanges, reportListingReasons, sizeRange)
    }

    /**
     * The id of a recent search comes from the criteria's calculateRecentSearchHash rather than a
     * stored id. Unlike mapUserSearch, no push, email, title or alert fields are copied.
     */
    fun mapRecentSearch(userSearch: SearchCriteria): RecentSearch {
        val entity = PropertyDetails(
            recentSearchId = userSearch.calculateRecentSearchHash(),
            searchType = userSearch.searchType,
            developmentType = userSearch.developmentType,
            priceFrom = userSearch.priceFrom,
            priceTo = userSearch.priceTo,
            sizeFrom = userSearch.sizeFrom,
            sizeTo = userSearch.sizeTo,
            bedrooms = userSearch.bedrooms,
            bathrooms = userSearch.bathrooms,
            rentalTypes = userSearch.rentalTypes?.map { it.rentalTerm },
            onShow = userSearch.onShow,
            onAuction = userSearch.onAuction,
            repossessed = userSearch.repossessed,
            includeDevelopments = userSearch.includeDevelopments,
            searchPolygon = userSearch.searchPolygon,
            searchDate = (userSearch.searchDate?.let {
                // Missing dates get the current time, as in the other search mappers.
                DateUtils.toLocalDateTime(DateUtils.clearMillis(it))
            } ?: DateUtils.toLocalDateTime(DateUtils.clearMillis(Date()))),
            erfSizeFrom = userSearch.erfSizeFrom,
            erfSizeTo = userSearch.erfSizeTo,
            floorSizeFrom = userSearch.floorSizeFrom,
            floorSizeTo = userSearch.floorSizeTo,
            parkingSpaces = userSearch.parkingSpaces,
            parkingType = userSearch.parkingType,
            isPetFriendly = userSearch.isPetFriendly,
            hasGarden = userSearch.hasGarden,
            hasPool = userSearch.hasPool,
            isFurnished = userSearch.isFurnished.value,
            hasFlatlet = userSearch.hasFlatlet,
            isRetirement = userSearch.isRetirement,
            isSecurityEstateOrCluster = userSearch.isSecurityEstateOrCluster,
            availability = userSearch.availability
        )
        // The children are mapped exactly as in mapUserSearch, only the root entity type differs.
        val areas = userSearch.searchAreas?.map { mapSearchArea(it) }
        val developerSummaries = userSearch.developerSummaries?.map { mapDeveloperSummary(it) }
        val developmentSummaries = userSearch.developmentSummaries?.map { mapDevelopmentSummary(it) }
        val propertyTypes = userSearch.propertyTypes?.map { mapPropertyType(it) }
        // RecentSearch takes the same positional order of children as SavedSearch2.
        return RecentSearch(entity, areas, developerSummaries, developmentSummaries, propertyTypes)
    }

    /**
     * Splits a travel time into one departure entry and a list of waypoint entries, with the
     * model's id on both sides.
     */
    fun mapTravelTimeModel(travelTimeModel: TravelTimeModel): TravelTime {
        // customDepartureTime is converted without clearMillis, so it keeps whatever precision
        // toLocalDateTime gives it.
        val departureTime = ScheduledNotice(
            id = travelTimeModel.id,
            time = DateUtils.toLocalDateTime(travelTimeModel.customDepartureTime),
            dayOfWeek = travelTimeModel.departureDay
        )
        // Each waypoint keeps its own id as alertId and the parent travel time id as id. A missing
        // location gives 0.0 coordinates, and null wayPoints gives a null list.
        val alerts = travelTimeModel.wayPoints?.map { location ->
            SearchAlert(
                alertId = location.id,
                label = location.name,
                latitude = location.location?.latitude ?: 0.0,
                longitude = location.location?.longitude ?: 0.0,
                id = travelTimeModel.id
            )
        }
        // The departure entry and waypoint list are returned together.
        return TravelTime(departureTime, alerts)
    }
}
