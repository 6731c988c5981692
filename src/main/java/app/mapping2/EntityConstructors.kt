/*
 * Top-level factory functions that build the stored listing entities and BondAndTransferCosts2 by
 * passing every argument, in the same position, to the type's own constructor. Callers fill them
 * positionally, so each parameter list is a column map: moving a parameter silently swaps two
 * columns of the same type. Only PropertySummary changes a value on the way, widening its Int id
 * to Long. The functions are internal, so only this module can call them.
 */
package app.mapping2

import app.listing.BookingRecord
import app.listing.CommissionFees
import app.listing.Estimate
import app.listing.FavouriteEntity
import app.listing.FeeWithRate
import app.listing.LevyFees
import app.listing.ListingSnapshot
import app.listing.PropertyDetails
import app.listing.PropertySummary
import app.listing.RentPriceRangeEntity
import app.listing.SalePriceRangeEntity
import app.listing.SavedListing
import app.listing.ScheduledNotice
import app.listing.SearchAlert
import app.listing.SearchAreaEntity
import app.listing.SplitCommissionFees
import app.listing.SplitLevyFees
import app.models.BondAndTransferCosts2
import com.seltazo.core.models.enums.Availability
import com.seltazo.core.models.enums.ParkingType
import java.math.BigDecimal
import java.time.LocalDateTime

// The stored entities built under the column names ModelMapper passes. Each one hands its values
// on in the entity's column order (the order of its INSERT in the DAO).

internal fun CommissionFees(id: Long, settingsId: Long, amount: BigDecimal, baseCost: BigDecimal, partCost: BigDecimal, partAmount: BigDecimal): CommissionFees =
    CommissionFees(id, settingsId, amount, baseCost, partCost, partAmount)

/**
 * LevyFees has the same id, settings id and amount as CommissionFees, with one levyCost in place
 * of the base and part costs. Amount and levyCost are both BigDecimal, so passing them in swapped
 * order still compiles.
 */
internal fun LevyFees(id: Long, settingsId: Long, amount: BigDecimal, levyCost: BigDecimal): LevyFees =
    LevyFees(id, settingsId, amount, levyCost)

/**
 * FeeWithRate is keyed by estimateId rather than a settings id. The percentage Double is stored as
 * the caller gives it, with no scaling here.
 */
internal fun FeeWithRate(id: Long, estimateId: Long, amount: BigDecimal, baseCost: BigDecimal, percentage: Double): FeeWithRate =
    FeeWithRate(id, estimateId, amount, baseCost, percentage)

/**
 * SplitCommissionFees takes the same six parameters, in the same order, as CommissionFees, so one
 * set of values can build either. Only the result type tells the two apart.
 */
internal fun SplitCommissionFees(id: Long, settingsId: Long, amount: BigDecimal, baseCost: BigDecimal, partCost: BigDecimal, partAmount: BigDecimal): SplitCommissionFees =
    SplitCommissionFees(id, settingsId, amount, baseCost, partCost, partAmount)

/**
 * SplitLevyFees mirrors LevyFees parameter for parameter; only the returned type differs.
 */
internal fun SplitLevyFees(id: Long, settingsId: Long, amount: BigDecimal, levyCost: BigDecimal): SplitLevyFees =
    SplitLevyFees(id, settingsId, amount, levyCost)

/** PropertyTypeEntity: property_type_id, initialization_data_id, description, short_description, name. */
internal fun SavedListing(propertyTypeId: Int, splashImageUrl: Long?, name: String?, displayName: String?, categoryId: String?): SavedListing =
    SavedListing(propertyTypeId, splashImageUrl, name, displayName, categoryId)

/**
 * SearchAreaEntity has ten columns. The parent id and name and both coordinates may be null; the
 * ids, searchCriteriaId and the areaSearchedIn flag may not. Longitude comes before latitude here.
 */
internal fun SearchAreaEntity(id: Int, areaType: Int, areaId: Int, areaName: String?, parentId: Int?, parentName: String?,
                              longitude: Double?, latitude: Double?, searchCriteriaId: Int, areaSearchedIn: Boolean): SearchAreaEntity =
    SearchAreaEntity(id, areaType, areaId, areaName, parentId, parentName, longitude, latitude, searchCriteriaId, areaSearchedIn)

/** SavedSearchEntity, in the column order of its INSERT. */
internal fun PropertySummary(propertySummaryId: Int, searchType: Int, developmentType: Int, priceFrom: Double?, priceTo: Double?,
                             sizeFrom: Int?, sizeTo: Int?, erfSizeFrom: Int?, erfSizeTo: Int?, floorSizeFrom: Int?, floorSizeTo: Int?,
                             bedrooms: Int?, bathrooms: Double?, rentalTypes: List<*>?, onShow: Boolean, onAuction: Boolean,
                             repossessed: Boolean, includeDevelopments: Boolean, searchPolygon: List<*>?, searchTitle: String?,
                             searchDate: LocalDateTime?, alertId: Int?, pushEnabled: Boolean, emailEnabled: Boolean, sentDaily: Boolean,
                             parkingSpaces: Int?, parkingType: ParkingType?, isPetFriendly: Boolean, hasGarden: Boolean, hasPool: Boolean,
                             hasFlatlet: Boolean, isFurnished: Boolean?, isRetirement: Boolean, isSecurityEstateOrCluster: Boolean,
                             availability: Availability?): PropertySummary =
    PropertySummary(propertySummaryId.toLong(), searchType, developmentType, priceFrom, priceTo, sizeFrom, sizeTo, erfSizeFrom, erfSizeTo,
        floorSizeFrom, floorSizeTo, bedrooms, bathrooms, rentalTypes, onShow, onAuction, repossessed, includeDevelopments,
        searchPolygon, searchTitle, searchDate, alertId, pushEnabled, emailEnabled, sentDaily, parkingSpaces, parkingType,
        isPetFriendly, hasGarden, hasPool, hasFlatlet, isFurnished, isRetirement, isSecurityEstateOrCluster, availability)

/** RecentSearchEntity, in the column order of its INSERT. */
internal fun PropertyDetails(recentSearchId: Int, searchType: Int, developmentType: Int, priceFrom: Double?, priceTo: Double?,
                             sizeFrom: Int?, sizeTo: Int?, bedrooms: Int?, bathrooms: Double?, rentalTypes: List<*>?, onShow: Boolean,
                             onAuction: Boolean, repossessed: Boolean, includeDevelopments: Boolean, searchPolygon: List<*>?,
                             searchDate: LocalDateTime?, erfSizeFrom: Int?, erfSizeTo: Int?, floorSizeFrom: Int?, floorSizeTo: Int?,
                             parkingSpaces: Int?, parkingType: ParkingType?, isPetFriendly: Boolean, hasGarden: Boolean, hasPool: Boolean,
                             hasFlatlet: Boolean, isFurnished: Boolean?, isRetirement: Boolean, isSecurityEstateOrCluster: Boolean,
                             availability: Availability?): PropertyDetails =
    PropertyDetails(recentSearchId, searchType, developmentType, priceFrom, priceTo, sizeFrom, sizeTo, bedrooms, bathrooms,
        rentalTypes, onShow, onAuction, repossessed, includeDevelopments, searchPolygon, searchDate, erfSizeFrom, erfSizeTo,
        floorSizeFrom, floorSizeTo, parkingSpaces, parkingType, isPetFriendly, hasGarden, hasPool, hasFlatlet, isFurnished,
        isRetirement, isSecurityEstateOrCluster, availability)

/** BondAndTransferCostsEntity: id, the two fee totals, bank initiation fees, effective-from date. */
internal fun Estimate(id: Long, bondApplicationFeesTotal: Double, transferApplicationFeesTotal: Double, bankInitiationFee: Double,
                      effectiveFrom: String?): Estimate =
    Estimate(id, bondApplicationFeesTotal, transferApplicationFeesTotal, bankInitiationFee, effectiveFrom)

/**
 * BondAndTransferCosts2 joins one Estimate with five nullable, untyped parts lists. Each list is
 * passed on as given, null included, and its element type is not checked here.
 */
internal fun BondAndTransferCosts2(estimate: Estimate, commissionFeePartsEntity: List<*>?, levyFeesPartsEntity: List<*>?,
                                   transferDutyBrackets: List<*>?, splitCommissionFeePartsEntity: List<*>?,
                                   splitLevyFeesPartsEntity: List<*>?): BondAndTransferCosts2 =
    BondAndTransferCosts2(estimate, commissionFeePartsEntity, levyFeesPartsEntity, transferDutyBrackets,
        splitCommissionFeePartsEntity, splitLevyFeesPartsEntity)

/**
 * FavouriteEntity starts with the non-null listingNumber and localId. Both dates and groupId may
 * be null, and the primary flag and notes close the row.
 */
internal fun FavouriteEntity(listingNumber: String, localId: Int, dateAdded: LocalDateTime?, dateMarkedForDelete: LocalDateTime?,
                             groupId: Int?, primary: Boolean, notes: String?): FavouriteEntity =
    FavouriteEntity(listingNumber, localId, dateAdded, dateMarkedForDelete, groupId, primary, notes)

/** InitializationDataEntity: id, country_id, interest_rate, expiry_message, mapping_tile_url. */
internal fun ListingSnapshot(countryId: Long, countryCode: Int, interestRate: Double, listingType: String?, mappingTileUrl: String?): ListingSnapshot =
    ListingSnapshot(countryId, countryCode, interestRate, listingType, mappingTileUrl)

/**
 * The sale price range row is id, country id, numeric value, and the optional display text shown
 * for it.
 */
internal fun SalePriceRangeEntity(salePriceRangeId: Long, countryId: Long, value: Double, display: String?): SalePriceRangeEntity =
    SalePriceRangeEntity(salePriceRangeId, countryId, value, display)

/**
 * RentPriceRangeEntity has exactly the same four-field shape as SalePriceRangeEntity, so only the
 * function called decides which table a range lands in.
 */
internal fun RentPriceRangeEntity(rentPriceRangeId: Long, countryId: Long, value: Double, display: String?): RentPriceRangeEntity =
    RentPriceRangeEntity(rentPriceRangeId, countryId, value, display)

/** ReportListingReasonEntity: id, initialization_data_id, reason_type_id, description. */
internal fun BookingRecord(reportReasonId: Long, countryId: Long, reportReasonTypeId: Int, name: String?): BookingRecord =
    BookingRecord(reportReasonId, countryId, reportReasonTypeId, name)

/**
 * ScheduledNotice takes an id plus a nullable time and a day of week as a string, both stored
 * unchanged.
 */
internal fun ScheduledNotice(id: Long, time: LocalDateTime?, dayOfWeek: String?): ScheduledNotice =
    ScheduledNotice(id, time, dayOfWeek)

/**
 * SearchAlert puts alertId first and the nullable id last. Latitude comes before longitude, the
 * reverse of SearchAreaEntity, so check the argument order when copying coordinates between them.
 */
internal fun SearchAlert(alertId: Long, label: String?, latitude: Double, longitude: Double, id: Long?): SearchAlert =
    SearchAlert(alertId, label, latitude, longitude, id)
