package app.mapping

import com.seltazo.core.models.AgencyLogoType
import com.seltazo.core.models.ContactNumberType
import com.seltazo.core.models.ContactResultType
import com.seltazo.core.models.ListingStatus
import com.seltazo.core.models.PremiumListingType
import com.seltazo.core.models.SizeType
import com.seltazo.core.models.authentication.UserStatus as UserStatusCode
import com.seltazo.core.models.development.DevelopmentSubType
import com.seltazo.core.models.listing.BadgeType
import com.seltazo.core.models.listing.BannerType
import com.seltazo.core.models.user.TwoStepVerificationMethod
import com.seltazo.core.restservice.model.AreaType
import com.seltazo.core.restservice.model.Badge
import com.seltazo.core.restservice.model.ListingType
import com.seltazo.core.restservice.model.NotificationReason
import com.seltazo.core.restservice.model.OrderType
import com.seltazo.core.restservice.model.RentalTermType
import com.seltazo.core.restservice.model.ReportListingReasonType
import com.seltazo.core.restservice.model.TwoStepVerificationMethodType
import com.seltazo.core.restservice.model.UserResultType
import com.seltazo.core.restservice.model.UserStatus

/**
 * Turns the REST enums (or their string values) into the app's Int codes, the constants held by the
 * model annotation classes. ApiEnumMapper goes the other way. ContactResultConverter and
 * UserResultCodes are other names of this object; the differently named members below delegate.
 */
object AreaTypeCodes {

    /** SearchArea.AREA_TYPE_* codes (numbers here while SearchArea is out of the build). */
    fun toAreaTypeId(areaType: AreaType): Int = when (areaType) {
        AreaType.Suburb -> 1
        AreaType.City -> 3
        AreaType.Province -> 5
        AreaType.Country -> 6
        AreaType.Alias -> 7
        AreaType.Place -> 8
        AreaType.Extension -> 9
    }

    fun toAreaTypeCode(areaType: AreaType): Int = toAreaTypeId(areaType)

    fun toCode(areaType: AreaType): Int = toAreaTypeId(areaType)

    /** BadgeType codes. */
    fun toBadgeId(badge: Badge): Int = when (badge) {
        Badge.Auction -> BadgeType.Auction
        Badge.Available -> BadgeType.Available
        Badge.Retirement -> BadgeType.Retirement
        Badge.NoTransferDuty -> BadgeType.NoTransferDuty
        Badge.Repossessed -> BadgeType.Repossessed
        Badge.SharedRental -> BadgeType.SharedRental
    }

    /** BannerType codes from the Banner value; an unknown value is UNKNOWN. */
    fun toBannerId(banner: String?): Int = when (banner) {
        "Sold" -> BannerType.SOLD
        "Rented" -> BannerType.Rented
        "OnShow" -> BannerType.OnShow
        "UnderOffer" -> BannerType.UnderOffer
        "Reduced" -> BannerType.Reduced
        else -> BannerType.UNKNOWN
    }

    /** PropertyType ids from PropertyCategory values; unknown values are left out. */
    fun toPropertyTypeIds(categories: List<String>): List<Int> = categories.mapNotNull {
        when (it) {
            "House" -> 4
            "ApartmentOrFlat" -> 5
            "Townhouse" -> 6
            "VacantLandOrPlot" -> 8
            "Farm" -> 10
            "Commercial" -> 11
            "Industrial" -> 12
            "Apartment" -> 23
            "IndustrialPH" -> 24
            else -> null
        }
    }

    /** RouteInformation.ListingCategory* codes (as numbers, like the route codes); unknown is Undefined. */
    fun toListingCategoryId(listingCategory: String?): Int = when (listingCategory) {
        "Listing" -> 0
        "NewDevelopment" -> 1
        else -> 2
    }

    /** The sort codes ApiEnumMapper.toOrderType reads; orders without a code sort by Quality (1). */
    fun toOrderTypeId(orderType: OrderType?): Int = when (orderType) {
        OrderType.Quality -> 1
        OrderType.PriceAscending -> 2
        OrderType.PriceDescending -> 3
        OrderType.AgeAscending -> 4
        OrderType.PropertyType -> 5
        OrderType.SizeAscending -> 6
        OrderType.AvailabilityAscending -> 7
        OrderType.AvailabilityDescending -> 8
        else -> 1
    }

    /** Sale 1, rental 2 (models.ListingType); null counts as sale. */
    fun toListingTypeId(listingType: ListingType?): Int = when (listingType) {
        ListingType.Rental -> com.seltazo.core.models.ListingType.RENTAL
        else -> com.seltazo.core.models.ListingType.SALE
    }

    fun listingTypeCode(listingType: ListingType?): Int = toListingTypeId(listingType)

    fun toListingType(listingType: ListingType?): Int = toListingTypeId(listingType)

    /** The listing type code from a ListingType value such as "Rental". */
    fun codeFor(listingType: String?): Int = toListingTypeId(ListingType.decode(listingType))

    /**
     * models.ListingStatus code: sold/rented, pending and off-market statuses win; otherwise the
     * show day, auction and repossessed flags, then a reduced price.
     */
    fun listingStatusCode(status: String?, onShow: Boolean, repossessed: Boolean, auction: Boolean): Int = when {
        status == "Sold" || status == "Rented" -> ListingStatus.SOLD
        status == "Pending" -> ListingStatus.PENDING
        status == "Expired" || status == "Withdrawn" || status == "Cancelled" -> ListingStatus.EXPIRED
        onShow -> ListingStatus.ON_SHOW
        auction -> ListingStatus.AUCTION
        repossessed -> ListingStatus.REPOSSESSED
        status == "Reduced" -> ListingStatus.REDUCED
        else -> ListingStatus.UNKNOWN
    }

    fun toStatusId(status: String?, onShow: Boolean, repossessed: Boolean, auction: Boolean): Int =
            listingStatusCode(status, onShow, repossessed, auction)

    fun toListingStatus(status: String?, onShow: Boolean, repossessed: Boolean, auction: Boolean): Int =
            listingStatusCode(status, onShow, repossessed, auction)

    /** RentalTerm.RENTAL_TYPE_* codes (numbers here while RentalTerm is out of the build). */
    fun toRentalTermId(termType: RentalTermType): Int = when (termType) {
        RentalTermType.Month -> 1
        RentalTermType.Week -> 2
        RentalTermType.Day -> 3
        RentalTermType.Year -> 4
        RentalTermType.SquareMetre -> 5
    }

    /**
     * Reason codes as ApiEnumMapper.toReportListingReasonType reads them back (so
     * PropertyDetailsIncorrect is 23 and PropertyNoLongerAvailable 27); the reasons that table
     * lacks take their same-named constants. PropertySoldOrRented has no code and counts as Other.
     */
    fun toReportReasonId(reasonType: ReportListingReasonType): Int = when (reasonType) {
        ReportListingReasonType.DuplicateListing -> 4
        ReportListingReasonType.IncorrectPrice -> 5
        ReportListingReasonType.NoResponseFromAgent -> 7
        ReportListingReasonType.StreetAddressIncorrect -> 10
        ReportListingReasonType.IncorrectMedia -> 18
        ReportListingReasonType.IncorrectPropertyDetails -> 20
        ReportListingReasonType.PropertyDetailsIncorrect -> 23
        ReportListingReasonType.PropertyNoLongerAvailable -> 27
        ReportListingReasonType.GroupingIssue -> 28
        ReportListingReasonType.IncorrectPhotographs -> 29
        ReportListingReasonType.IncorrectInformationOther -> 31
        ReportListingReasonType.PropertyDescriptionIncorrect -> 32
        ReportListingReasonType.PoorQualityPhotos -> 34
        ReportListingReasonType.PriceNotMarketRelated -> 35
        ReportListingReasonType.PhotosCopiedFromAnotherListing -> 36
        ReportListingReasonType.IncorrectMappingOfPropertyDetails -> 37
        ReportListingReasonType.ListingStale -> 38
        ReportListingReasonType.ErfSizeIncorrect -> 39
        ReportListingReasonType.SoleMandate -> 40
        ReportListingReasonType.Other, ReportListingReasonType.PropertySoldOrRented -> 42
    }

    /** RouteInformation route codes, by the same names; Login, SignUp and ActivateAccount have none: NotSupported (8). */
    fun toRouteDescriptorId(routeDescriptor: String?): Int = when (routeDescriptor) {
        "ListingResults" -> 21
        "Listing" -> 5
        "RedirectToListing" -> 6
        "Home" -> 7
        "AllSuburbsInCity" -> 9
        "AllCitiesInProvince" -> 10
        "RedirectToDevelopment" -> 12
        "ManageAlerts" -> 13
        "StartResettingPassword" -> 14
        "ResetPasswordWithToken" -> 15
        "AgencyListings" -> 16
        "ValleTia" -> 17
        "BondCostsCalculator" -> 18
        "AffordabilityCalculator" -> 19
        "AdditionalPaymentCalculator" -> 20
        "DeveloperListings" -> 22
        else -> 8
    }

    /** SizeType codes from a PropertySizeType value; null or unknown is NONE. */
    fun toSizeTypeId(sizeType: String?): Int = when (sizeType) {
        "Erf" -> SizeType.ERF
        "Floor" -> SizeType.FLOOR
        "GrossLettableSqM" -> SizeType.GROSSLETTABLESQM
        else -> SizeType.NONE
    }

    /** models.NotificationReason codes; null and ReAlert have none and give 0. */
    fun toReasonCode(reason: NotificationReason?): Int = when (reason) {
        NotificationReason.NewListing -> com.seltazo.core.models.NotificationReason.NewListing
        NotificationReason.OnShow -> com.seltazo.core.models.NotificationReason.OnShow
        NotificationReason.Promotion -> com.seltazo.core.models.NotificationReason.Promotion
        NotificationReason.Advert -> com.seltazo.core.models.NotificationReason.Advert
        NotificationReason.PriceReduced -> com.seltazo.core.models.NotificationReason.PriceReduced
        else -> 0
    }

    /** models.ContactNumberType codes; an unknown type gives 0, which matches none. */
    fun contactNumberTypeCode(numberType: String?): Int = when (numberType) {
        "Mobile" -> ContactNumberType.MOBILE
        "Office" -> ContactNumberType.OFFICE
        "Voip" -> ContactNumberType.VOIP
        else -> 0
    }

    fun toNumberTypeCode(numberType: String?): Int = contactNumberTypeCode(numberType)

    /** DevelopmentSubType codes; an unknown sub type gives null. */
    fun toDevelopmentSubTypeId(subType: String?): Int? = when (subType) {
        "Golf" -> DevelopmentSubType.Golf
        "Retirement" -> DevelopmentSubType.Retirement
        "Eco" -> DevelopmentSubType.Eco
        "Agrivillage" -> DevelopmentSubType.Agrivillage
        "Security" -> DevelopmentSubType.Security
        "Lifestyle" -> DevelopmentSubType.Lifestyle
        "Aero" -> DevelopmentSubType.Aero
        else -> null
    }

    fun toSubTypeId(subType: String?): Int? = toDevelopmentSubTypeId(subType)

    /** TwoStepVerificationMethod codes; null is Unconfigured. */
    fun twoStepVerificationCode(method: TwoStepVerificationMethodType?): Int = when (method) {
        TwoStepVerificationMethodType.Disabled -> TwoStepVerificationMethod.Disabled
        TwoStepVerificationMethodType.SMS -> TwoStepVerificationMethod.SMS
        TwoStepVerificationMethodType.Email -> TwoStepVerificationMethod.Email
        else -> TwoStepVerificationMethod.Unconfigured
    }

    /** AgencyLogoType codes from a PromotedLogoType value; anything but "Wide" is Default. */
    fun toLogoTypeId(logoType: String?): Int =
            if (logoType == "Wide") AgencyLogoType.Wide else AgencyLogoType.Default

    fun toPromotedLogoType(logoType: String?): Int = toLogoTypeId(logoType)

    fun toPromotedLogoTypeId(logoType: String?): Int = toLogoTypeId(logoType)

    /** models.PremiumListingType codes; anything but "Development" is a listing. */
    fun toPremiumListingType(premiumListingType: String?): Int =
            if (premiumListingType == "Development") PremiumListingType.DEVELOPMENT else PremiumListingType.LISTING

    /** ContactResultType codes; a missing result is not taken as OK and counts as a validation failure. */
    fun toResultType(result: UserResultType?): Int = when (result) {
        UserResultType.Ok -> ContactResultType.OK
        UserResultType.MobileInvalid -> ContactResultType.MOBILE_INVALID
        UserResultType.EmailInvalid -> ContactResultType.EMAIL_INVALID
        UserResultType.LoginRequired -> ContactResultType.LOGIN_REQUIRED
        else -> ContactResultType.VALIDATION_FAILURE
    }

    fun toResultCode(result: UserResultType?): Int = toResultType(result)

    /** authentication.UserStatus codes. */
    fun toStatusCode(userStatus: UserStatus?): Int? = when (userStatus) {
        UserStatus.NotFound -> UserStatusCode.NOT_FOUND
        UserStatus.Active -> UserStatusCode.ACTIVE
        UserStatus.Inactive -> UserStatusCode.INACTIVE
        null -> null
    }
}
