/*
 * Translates integer ids and core enum values into the REST service model's enum types, with one
 * stateless function per target type. Each function is a lookup table written as a when
 * expression. They differ mainly in how they treat an input outside the table: several throw
 * RuntimeException, several return null, and the rest fall back to a fixed default value. The same
 * number can mean different things in different functions, so a value must be passed to the
 * function that matches its source.
 */
package app.mapping

import com.seltazo.core.models.enums.Availability
import com.seltazo.core.restservice.model.AreaType
import com.seltazo.core.restservice.model.AvailabilityType
import com.seltazo.core.restservice.model.DevelopmentLeadType
import com.seltazo.core.restservice.model.DevelopmentType
import com.seltazo.core.restservice.model.LeadType
import com.seltazo.core.restservice.model.ListingType
import com.seltazo.core.restservice.model.LogListingViewsReportType
import com.seltazo.core.restservice.model.OrderType
import com.seltazo.core.restservice.model.ParkingType
import com.seltazo.core.restservice.model.PremiumListingType
import com.seltazo.core.restservice.model.PromotedListingType
import com.seltazo.core.restservice.model.RentalTermType
import com.seltazo.core.restservice.model.ReportListingReasonType
import com.seltazo.core.restservice.model.ReportListingReporterType
import com.seltazo.core.restservice.model.SuggestionType
import com.seltazo.core.restservice.model.enums.ReporterTypeEnum

object ApiEnumMapper {

    /**
     * Ids follow the table 1 Suburb, 3 City, 5 Province, 6 Country, 7 Alias, 8 Place, 9 Extension.
     * Ids outside it, such as 0, 2 or 4, throw RuntimeException. Keep this table in step with
     * toAreaTypeOrNull below and with the reverse table in AreaSuggestionsResponseMapper.
     */
    fun toAreaType(areaTypeId: Int): AreaType {
        return when (areaTypeId) {
            1 -> {
                AreaType.Suburb
            }
            3 -> {
                AreaType.City
            }
            5 -> {
                AreaType.Province
            }
            6 -> {
                AreaType.Country
            }
            7 -> {
                AreaType.Alias
            }
            8 -> {
                AreaType.Place
            }
            9 -> {
                AreaType.Extension
            }
            else -> throw RuntimeException("AreaType not supported.")
        }
    }

    /**
     * Uses the same table as toAreaType, but an unmapped id yields null instead of throwing, which
     * leaves the caller to decide how to handle it.
     */
    fun toAreaTypeOrNull(areaTypeId: Int): AreaType? {
        return when (areaTypeId) {
            1 -> {
                AreaType.Suburb
            }
            3 -> {
                AreaType.City
            }
            5 -> {
                AreaType.Province
            }
            6 -> {
                AreaType.Country
            }
            7 -> {
                AreaType.Alias
            }
            8 -> {
                AreaType.Place
            }
            9 -> {
                AreaType.Extension
            }
            else -> {
                null
            }
        }
    }

    /**
     * Null in gives null out. The four known values are matched by identity (===), and any other
     * Availability value also becomes null, so a null result does not show whether the input was
     * missing or unmapped.
     */
    fun toAvailabilityType(availability: Availability?): AvailabilityType? {
        if (availability == null) return null
        return when {
            availability === Availability.NOW -> AvailabilityType.Now
            availability === Availability.ONE_MONTHS_TIME -> AvailabilityType.OneMonthsTime
            availability === Availability.TWO_MONTHS_TIME -> AvailabilityType.TwoMonthsTime
            availability === Availability.THREE_MONTHS_TIME -> AvailabilityType.ThreeMonthsTime
            else -> null
        }
    }

    /**
     * Numbering starts at 0 here (0 Sale, 1 Rental) and anything else throws. toSearchListingType
     * numbers differently, so the same input 1 gives Rental here but Sale there.
     */
    fun toListingType(developmentType: Int): ListingType {
        return when (developmentType) {
            0 -> ListingType.Sale
            1 -> ListingType.Rental
            else -> throw RuntimeException("developmentType not supported.")
        }
    }

    /**
     * Only 5 and 7 map, to the email and telephone views; every other id returns null. These are
     * the same ids that toLeadType maps to ViewAgentEmail and ViewAgentTel.
     */
    fun toDevelopmentLeadType(developmentLeadType: Int): DevelopmentLeadType? {
        return when (developmentLeadType) {
            5 -> DevelopmentLeadType.ViewEmail
            7 -> DevelopmentLeadType.ViewTel
            else -> null
        }
    }

    /**
     * Uses the same 0/1 numbering and exception as toListingType, but produces the development
     * enum.
     */
    fun toDevelopmentType(developmentType: Int): DevelopmentType {
        return when (developmentType) {
            0 -> DevelopmentType.Sale
            1 -> DevelopmentType.Rental
            else -> throw RuntimeException("developmentType not supported.")
        }
    }

    /**
     * Maps 1, 5, 6, 7 and 8. Every other id, including 2 to 4, returns null, so callers must
     * handle a missing lead type.
     */
    fun toLeadType(leadType: Int): LeadType? {
        return when (leadType) {
            5 -> LeadType.ViewAgentEmail
            6 -> LeadType.ViewAgentEmailRepeat
            7 -> LeadType.ViewAgentTel
            8 -> LeadType.ViewAgentTelRepeat
            1 -> LeadType.AddAsContact
            else -> null
        }
    }

    /**
     * Never throws: 0, 6 and any unlisted id all become Undefined, so an unknown report type is
     * recorded as Undefined rather than failing.
     */
    fun toLogListingViewsReportType(reportType: Int): LogListingViewsReportType {
        return when (reportType) {
            0 -> LogListingViewsReportType.Undefined
            1 -> LogListingViewsReportType.AlertView
            2 -> LogListingViewsReportType.ShowDayAlertView
            3 -> LogListingViewsReportType.RecommendationView
            4 -> LogListingViewsReportType.PriceReducedView
            5 -> LogListingViewsReportType.NotificationView
            6 -> LogListingViewsReportType.Undefined
            else -> LogListingViewsReportType.Undefined
        }
    }

    /**
     * Here 1 and 3 both give Sale and 2 gives Rental. An input of 0 or any other id throws, unlike
     * toListingType, where 0 is Sale.
     */
    fun toSearchListingType(listingType: Int): ListingType {
        return when (listingType) {
            1 -> ListingType.Sale
            2 -> ListingType.Rental
            3 -> ListingType.Sale
            else -> throw RuntimeException("SearchType not supported.")
        }
    }

    /**
     * Unknown ids, including 0, fall back to Quality, the same result as id 1. An invalid sort
     * value therefore sorts by quality without any error.
     */
    fun toOrderType(propertyOrderType: Int): OrderType {
        return when(propertyOrderType) {
            1 -> OrderType.Quality
            2 -> OrderType.PriceAscending
            3 -> OrderType.PriceDescending
            4 -> OrderType.AgeAscending
            5 -> OrderType.PropertyType
            6 -> OrderType.SizeAscending
            7 -> OrderType.AvailabilityAscending
            8 -> OrderType.AvailabilityDescending
            else -> OrderType.Quality
        }
    }

    /**
     * Null stays null. Apart from the two constants matched explicitly, every other core
     * ParkingType value, including any added later, maps to Any.
     */
    fun toParkingType(parkingType: com.seltazo.core.models.enums.ParkingType?): ParkingType? {
        if (parkingType == null)
            return null

        return when (parkingType) {
            com.seltazo.core.models.enums.ParkingType.PARKING_TYPE_GARAGE_ONLY -> ParkingType.GarageOnly
            com.seltazo.core.models.enums.ParkingType.PARKING_TYPE_Parking_Garage -> ParkingType.ParkingOrGarage
            else -> ParkingType.Any
        }
    }

    /**
     * Only 1 and 2 are valid; any other id throws RuntimeException, so callers must pass a value
     * already known to be 1 or 2.
     */
    fun toPremiumListingType(premiumListingType: Int): PremiumListingType {
        return when(premiumListingType) {
            1 -> PremiumListingType.Listing
            2 -> PremiumListingType.Development
            else -> throw RuntimeException("PremiumListingType not supported.")
        }
    }

    /**
     * Ids 0, 3 and any other unlisted id fall back to None instead of throwing. For example, 3
     * gives None and 4 gives Boosted.
     */
    fun toPromotedListingType(promotedListingType: Int): PromotedListingType {
        return when(promotedListingType) {
            1 -> PromotedListingType.Premium
            2 -> PromotedListingType.NewFeatured
            4 -> PromotedListingType.Boosted
            5 -> PromotedListingType.Enhanced
            else ->  PromotedListingType.None
        }
    }

    /**
     * Ids 1 to 5 are mapped; 0, and 6 and above, throw RuntimeException.
     */
    fun toRentalTermType(rentalType: Int): RentalTermType {
        return when(rentalType) {
            1 -> RentalTermType.Month
            2 -> RentalTermType.Week
            3 -> RentalTermType.Day
            4 -> RentalTermType.Year
            5 -> RentalTermType.SquareMetre
            else -> throw RuntimeException("RentalType not supported.")
        }
    }

    /**
     * Reason ids are sparse and unordered. Only the eleven listed ids map, and any other id
     * returns null.
     */
    fun toReportListingReasonType(reasonType: Int): ReportListingReasonType? {
        return when (reasonType) {
            23 -> ReportListingReasonType.PropertyDetailsIncorrect
            20 -> ReportListingReasonType.IncorrectPropertyDetails
            31 -> ReportListingReasonType.IncorrectInformationOther
            5 -> ReportListingReasonType.IncorrectPrice
            29 -> ReportListingReasonType.IncorrectPhotographs
            18 -> ReportListingReasonType.IncorrectMedia
            10 -> ReportListingReasonType.StreetAddressIncorrect
            7 -> ReportListingReasonType.NoResponseFromAgent
            4 -> ReportListingReasonType.DuplicateListing
            27 -> ReportListingReasonType.PropertyNoLongerAvailable
            28 -> ReportListingReasonType.GroupingIssue
            else -> null
        }
    }

    /**
     * EstateAgent maps to EstateAgent; Consumer and every other ReporterTypeEnum value map to
     * Consumer, so the result is never null.
     */
    fun toReportListingReporterType(reporterType: ReporterTypeEnum): ReportListingReporterType {
        return when (reporterType) {
            ReporterTypeEnum.EstateAgent -> {
                ReportListingReporterType.EstateAgent
            }
            ReporterTypeEnum.Consumer -> {
                ReportListingReporterType.Consumer
            }
            else -> {
                ReportListingReporterType.Consumer
            }
        }
    }

    /**
     * Uses the same ids as toAreaType for Suburb, City, Province, Country and Alias. Ids 8 and 9,
     * which are Place and Extension in toAreaType, return null here, as does any other id.
     */
    fun toSuggestionType(suggestionType: Int): SuggestionType? {
        return when (suggestionType) {
            1 -> {
                SuggestionType.Suburb
            }
            3 -> {
                SuggestionType.City
            }
            5 -> {
                SuggestionType.Province
            }
            6 -> {
                SuggestionType.Country
            }
            7 -> {
                SuggestionType.Alias
            }
            else -> null
        }
    }
}
