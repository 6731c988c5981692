/*
 * Converts the app's search, map-pin, contact, profile and saved-search models into the REST
 * request models sent to the backend. Most public entry points start from a SearchCriteria.
 * toRegion splits its search areas into id lists by area type, and toListingCriteria,
 * toDevelopmentCriteria and toUserAlert each copy that region plus the filter fields into their
 * own request shape. The polygon variants wrap that result together with converted coordinate
 * lists. Integer codes from the domain side become REST enums through toEnumValue, which
 * dispatches on the target enum class to ApiEnumMapper. The object keeps no state of its own, and
 * toUserAlert is the only method that writes elsewhere, by setting a flag on
 * NotificationRuleManager.
 */
package app.mapping

import app.config.RemoteConfigImpl
import app.core.NotificationRuleManager
import app.util.ListUtils
import com.seltazo.core.models.ContactUs
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.LogView
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.DevelopmentContactMessage
import com.seltazo.core.models.enums.Availability
import com.seltazo.core.models.listing.BaseListingMessage
import com.seltazo.core.models.map.AreaInformationRequest
import com.seltazo.core.models.map.DevelopmentMapPinDetail
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapPinCluster
import com.seltazo.core.models.map.ListingMapPinDetail
import com.seltazo.core.models.user.UserDetails
import com.seltazo.core.restservice.model.AvailabilityType
import com.seltazo.core.restservice.model.ContactMessage
import com.seltazo.core.restservice.model.ContactMessageType
import com.seltazo.core.restservice.model.ContactUsDepartment
import com.seltazo.core.restservice.model.ContactUsRequest
import com.seltazo.core.restservice.model.DevelopmentCriteria
import com.seltazo.core.restservice.model.DevelopmentPolygonCriteria
import com.seltazo.core.restservice.model.DevelopmentSubType
import com.seltazo.core.restservice.model.DevelopmentType
import com.seltazo.core.restservice.model.GeoLatLong
import com.seltazo.core.restservice.model.GeographicPolygon
import com.seltazo.core.restservice.model.ListingCriteria
import com.seltazo.core.restservice.model.ListingPolygonCriteria
import com.seltazo.core.restservice.model.ListingType
import com.seltazo.core.restservice.model.LogListingViewsReportType
import com.seltazo.core.restservice.model.LogViewDetail
import com.seltazo.core.restservice.model.OrderType
import com.seltazo.core.restservice.model.ParkingType
import com.seltazo.core.restservice.model.PasswordChange
import com.seltazo.core.restservice.model.PremiumListingType
import com.seltazo.core.restservice.model.PromotedListingType
import com.seltazo.core.restservice.model.PropertyCategory
import com.seltazo.core.restservice.model.RentalTermType
import com.seltazo.core.restservice.model.UserAlert
import com.seltazo.core.restservice.model.UserProfileDetails
import com.seltazo.core.restservice.model.custom.Region
import com.seltazo.core.restservice.model.enums.PropertyTypeIdsEnum

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.mapping.ApiEnumMapper as EnumMapper

object SearchCriteriaMapper {

    /**
     * Checks the property type's predicates in a fixed order and returns the first one that
     * matches, so a type for which several predicates hold maps to whichever comes first here.
     * Industrial chooses between two enum constants using the remote-config variant flag, which is
     * read on every call. A type that matches none of the predicates returns null.
     */
    private fun toPropertyTypeIdsEnum(type: PropertyType): PropertyTypeIdsEnum? {
        return when {
            type.isHouse() -> PropertyTypeIdsEnum.HOUSE
            type.isApartmenOrFlat() -> PropertyTypeIdsEnum.APARTMENTORFLAT
            type.isCommercial() -> PropertyTypeIdsEnum.COMMERCIAL
            type.isFarm() -> PropertyTypeIdsEnum.FARM
            type.isIndustrial() -> if (RemoteConfigImpl.getInstance().isVariantThree) PropertyTypeIdsEnum.INDUSTRIALPH else PropertyTypeIdsEnum.INDUSTRIAL
            type.isTownhouse() -> PropertyTypeIdsEnum.TOWNHOUSE
            type.isVacantLand() -> PropertyTypeIdsEnum.VACANTLANDORPLOT
            type.isApartment() -> PropertyTypeIdsEnum.APARTMENT
            else -> null
        }
    }

    /**
     * Returns null when there are no property types, so the criteria field is null rather than an
     * empty list. Each type goes through toPropertyTypeIdsEnum and is then looked up by its value
     * string with PropertyCategory.valueOf, which throws IllegalArgumentException if no constant
     * has that name. Types that map to null are skipped, so the list can come out empty even when
     * the input was not.
     */
    private fun propertyCategories(criteria: SearchCriteria): List<PropertyCategory>? {
        return if (criteria.propertyTypes != null && criteria.propertyTypes!!.isNotEmpty()) {
            ArrayList<PropertyCategory>().apply {
                criteria.propertyTypes!!.forEach {
                    val ptie = toPropertyTypeIdsEnum(it)
                    if (ptie != null) {
                        add(PropertyCategory.valueOf(ptie.value))
                    }
                }
            }
        } else null
    }

    /**
     * Unlike propertyCategories, copies the raw id of every property type with no filtering or
     * enum lookup. Null or empty input gives null.
     */
    private fun propertyTypeIds(criteria: SearchCriteria): List<Int>? {
        return if (criteria.propertyTypes != null && criteria.propertyTypes!!.isNotEmpty()) {
            ArrayList<Int>().apply {
                criteria.propertyTypes!!.forEach {
                    add(it.id)
                }
            }
        } else null
    }

    /**
     * Always returns a list, which is empty when developerSummaries is null, so the development
     * criteria never receives null for developer ids.
     */
    private fun developerIds(criteria: SearchCriteria): ArrayList<Int> {
        return ArrayList<Int>().apply {
            criteria.developerSummaries?.forEach {
                add(it.id)
            }
        }
    }

    /**
     * Follows the same pattern as developerIds for development summaries: null input yields an
     * empty list, not null.
     */
    private fun developmentIds(criteria: SearchCriteria): ArrayList<Int> {
        return ArrayList<Int>().apply {
            criteria.developmentSummaries?.forEach {
                add(it.id)
            }
        }
    }

    /**
     * Null criteria gives null here, whereas toListingPolygonCriteria throws for the same input.
     * The search polygon comes from the criteria and the subset comes from the caller's
     * coordinates, and either one may be null. A non-null but empty coordinate list still yields a
     * polygon, whose point list is null (see toGeographicPolygon).
     */
    fun toDevelopmentPolygonCriteria(criteria: SearchCriteria?, coordinates: ArrayList<Coordinates>?): DevelopmentPolygonCriteria? {
        return if (criteria == null) null else
            DevelopmentPolygonCriteria(
                criteria = toDevelopmentCriteria(criteria),
                searchPolygon = toGeographicPolygon(criteria.searchPolygon),
                polygonSubset = toGeographicPolygon(coordinates)
            )
    }

    /**
     * Passes true for isPolygon, so the region's area id list skips ListUtils.limit. It throws
     * rather than returning null, so the return type stays non-null.
     */
    fun toListingPolygonCriteria(criteria: SearchCriteria?, coordinates: List<Coordinates>?): ListingPolygonCriteria {
        if (criteria == null) {
            throw RuntimeException("No criteria supplied")
        }
        return ListingPolygonCriteria(
            criteria = toListingCriteria(criteria, true),
            searchPolygon = toGeographicPolygon(criteria.searchPolygon),
            polygonSubset = toGeographicPolygon(coordinates)
        )
    }

    /**
     * Maps each domain request one to one, keeping the id and converting the area type through
     * ApiEnumMapper. An empty input gives an empty list.
     */
    fun toAreaInformationRequests(requests: List<AreaInformationRequest>): List<com.seltazo.core.restservice.model.AreaInformationRequest> {
        return ArrayList<com.seltazo.core.restservice.model.AreaInformationRequest>().apply {
            requests.forEach {
                add(com.seltazo.core.restservice.model.AreaInformationRequest(it.id, EnumMapper.toAreaType(it.areaType)))
            }
        }
    }

    /**
     * A single detail pin contributes all of its identifiers. A cluster contributes the
     * identifiers of each detail pin inside it and ignores other pin kinds and a null pin list.
     * Any other pin type gives an empty list. Identifiers are added as they are, with no
     * de-duplication, so two pins that share an identifier both add it.
     */
    fun listingIdentifiersFromPin(fromDomain: IListingMapPin): ArrayList<Any> {
        return ArrayList<Any>().apply {
            when (fromDomain) {
                is ListingMapPinDetail -> addAll(fromDomain.identifiers)
                is ListingMapPinCluster -> fromDomain.mapPins?.forEach {
                    if (it is ListingMapPinDetail) {
                        addAll(it.identifiers)
                    }
                }
            }
        }
    }

    /**
     * Works like listingIdentifiersFromPin, but for developments. A development pin gives its id,
     * a cluster gives the ids of the development pins it holds, and a null pin or any other pin
     * type gives an empty list.
     */
    fun developmentIdsFromPin(pin: IListingMapPin?): ArrayList<Int> {
        return ArrayList<Int>().apply {
            when (pin) {
                is DevelopmentMapPinDetail -> add(pin.developmentId)
                is ListingMapPinCluster ->
                    pin.mapPins?.forEach {
                        if (it is DevelopmentMapPinDetail) {
                            add(it.developmentId)
                        }
                    }
            }
        }
    }

    /**
     * Sorts each search area into a bucket by its areaType code: 1 and 9 share the area list, 3
     * goes to suburbs, 5 to provinces and 7 to cities, and any other code is dropped. For example,
     * areas with types 1, 7 and 4 produce one area id, one city id and nothing for the type-4
     * area. Empty buckets become null, so the request leaves those fields unset rather than
     * sending empty lists. A null searchAreas list gives a region with every list null.
     */
    fun toRegion(searchCriteria: SearchCriteria, isPolygon: Boolean): Region {
        val areaIds = ArrayList<Int>()
        val suburbIds = ArrayList<Int>()
        val provinceIds = ArrayList<Int>()
        val cityIds = ArrayList<Int>()

        searchCriteria.searchAreas?.forEach {
            when (it.areaType) {
                1, 9 -> areaIds.add(it.areaId)
                3 -> suburbIds.add(it.areaId)
                5 -> provinceIds.add(it.areaId)
                7 -> cityIds.add(it.areaId)
            }
        }

        // polygon searches keep every area, other searches are capped at 50
        return Region(
            if (cityIds.isEmpty()) null else cityIds,
            if (suburbIds.isEmpty()) null else suburbIds,
            null,
            if (provinceIds.isEmpty()) null else provinceIds,
            if (areaIds.isEmpty()) null else if (isPolygon) areaIds else ListUtils.limit(areaIds, 50)
        )
    }

    /**
     * Only the retirement flag adds a sub type. Otherwise the result is null, so the field stays
     * unset.
     */
    private fun subTypes(criteria: SearchCriteria): List<DevelopmentSubType>? {
        return if (criteria.isRetirement) arrayListOf(DevelopmentSubType.Retirement) else null
    }

    /**
     * Always yields two entries, in this order: the type mapped from the domain code, then
     * SaleAndRental. The as cast throws if ApiEnumMapper returns null for the code.
     */
    private fun developmentTypes(developmentType: Int): List<DevelopmentType> {
        return ArrayList<DevelopmentType>().apply {
            add(toEnumValue(developmentType, DevelopmentType::class.java) as DevelopmentType)
            add(DevelopmentType.SaleAndRental)
        }
    }

    /**
     * Uses toRegion with isPolygon false, so the region's area list goes through ListUtils.limit.
     */
    fun toDevelopmentCriteria(fromDomain: SearchCriteria): DevelopmentCriteria {
        val region = toRegion(fromDomain, false)

        return DevelopmentCriteria().apply {
            developerIds = developerIds(fromDomain)
            developmentIds = developmentIds(fromDomain)
            // The safe call keeps a null id list as null, and toList copies a non-null list.
            propertyTypeIds = propertyTypeIds(fromDomain)?.toList()
            // The cast throws if the order code maps to null, so an unmapped order code fails the
            // whole conversion.
            order = toEnumValue(fromDomain.orderType, OrderType::class.java) as OrderType
            aliasIds = region.aliasIds
            cityIds = region.cityIds
            countryIds = region.countryIds
            provinceIds = region.provinceIds
            suburbIds = region.suburbIds
            developmentTypes = developmentTypes(fromDomain.developmentType).toList()
            subTypes = subTypes(fromDomain)?.toList()
            // Development type code 1 sends the price range to the rental fields, and any other
            // code fills the sale fields, so only one pair is ever set.
            if (fromDomain.developmentType == 1) {
                rentalPriceFrom = fromDomain.priceFrom
                rentalPriceTo = fromDomain.priceTo
            } else {
                salePriceFrom = fromDomain.priceFrom
                salePriceTo = fromDomain.priceTo
            }
        }
    }

    /**
     * Throws for null criteria instead of returning null, so the result is never null. isPolygon
     * defaults to false, which caps the area ids in toRegion.
     */
    fun toListingCriteria(criteria: SearchCriteria?, isPolygon: Boolean = false): ListingCriteria {
        if (criteria == null) {
            throw RuntimeException("No criteria supplied")
        }
        val region = toRegion(criteria, isPolygon)
        // Read once because the auction, repossessed and include-developments filters apply only
        // when it is true. For other search types, those filters are sent as null whatever the
        // criteria says.
        val isForSaleSearchType = criteria.isForSaleSearchType
        // Boolean filters are sent as true or null, never false, so an unset filter stays null.
        // bedrooms is widened to Long, and a developerId of 0 counts as no developer. isFurnished
        // passes its value through unchanged, and premium and featured inclusion both take the
        // same supportsPremiumAndFeatured result. Parking type and availability are converted only
        // when present, and otherwise stay null.
        return ListingCriteria(
            aliasIds = region.aliasIds,
            propertyTypeIds = propertyCategories(criteria)?.toList(),
            cityIds = region.cityIds,
            countryIds = region.countryIds,
            provinceIds = region.provinceIds,
            suburbIds = region.suburbIds,
            agencyIds = if (criteria.hasAgencyId()) mutableListOf(criteria.agencyId) else null,
            bathrooms = criteria.bathrooms,
            bedrooms = if (criteria.bedrooms != null) criteria.bedrooms!!.toLong() else null,
            order = toEnumValue(criteria.orderType, OrderType::class.java) as OrderType,
            developerIds = if (criteria.developerId != 0) mutableListOf(criteria.developerId) else null,
            erfSizeFrom = criteria.erfSizeFrom,
            erfSizeTo = criteria.erfSizeTo,
            floorSizeFrom = criteria.floorSizeFrom,
            floorSizeTo = criteria.floorSizeTo,
            parkingSpaces = criteria.parkingSpaces,
            parkingType = if (criteria.parkingType != null) toEnumValue(criteria.parkingType!!.id, ParkingType::class.java) as ParkingType else null,
            priceFrom = criteria.priceFrom,
            priceTo = criteria.priceTo,
            isOnAuction = if (criteria.onAuction && isForSaleSearchType) true else null,
            isPetFriendly = if (criteria.isPetFriendly) true else null,
            hasGarden = if (criteria.hasGarden) true else null,
            hasPool = if (criteria.hasPool) true else null,
            hasFlatlet = if (criteria.hasFlatlet) true else null,
            isInSecurityEstate = if (criteria.isSecurityEstateOrCluster) true else null,
            isFurnished = criteria.isFurnished.value,
            isRepossessed = if (criteria.repossessed && isForSaleSearchType) true else null,
            isRetirement = if (criteria.isRetirement) true else null,
            sizeFrom = criteria.sizeFrom,
            sizeTo = criteria.sizeTo,
            listingType = toEnumValue(criteria.searchType, ListingType::class.java) as ListingType,
            rentalTerms = toRentalTermTypes(criteria)?.toList(),
            availability = if (criteria.availability != null) toEnumValue(criteria.availability!!.id, AvailabilityType::class.java) as AvailabilityType else null,
            includeDevelopments = if (criteria.includeDevelopments && isForSaleSearchType) true else null,
            includePremiumListings = criteria.supportsPremiumAndFeatured(),
            includeFeaturedListings = criteria.supportsPremiumAndFeatured(),
            includeRandomShowcasedDevelopment = criteria.includeRandomShowcasedDevelopment,
            isOnShow = if (criteria.onShow) true else null
        )
    }

    /**
     * Dispatches on the requested enum class to the matching ApiEnumMapper function and returns
     * Any?, so every caller casts the result. If the mapper returns null, that cast to a non-null
     * enum throws. Availability and parking codes are first turned into domain enums through
     * fromId before mapping. Any enum class not listed here throws RuntimeException.
     */
    private fun toEnumValue(value: Int, enumType: Class<out Enum<*>?>) : Any? {
        return when (enumType) {
            DevelopmentType::class.java -> EnumMapper.toDevelopmentType(value)
            ListingType::class.java -> EnumMapper.toSearchListingType(value)
            LogListingViewsReportType::class.java -> EnumMapper.toLogListingViewsReportType(value)
            AvailabilityType::class.java -> EnumMapper.toAvailabilityType(Availability.fromId(value))
            ParkingType::class.java -> EnumMapper.toParkingType(com.seltazo.core.models.enums.ParkingType.fromId(value))
            PromotedListingType::class.java -> EnumMapper.toPromotedListingType(value)
            OrderType::class.java -> EnumMapper.toOrderType(value)
            RentalTermType::class.java -> EnumMapper.toRentalTermType(value)
            PremiumListingType::class.java -> EnumMapper.toPremiumListingType(value)
            else -> throw RuntimeException("Enum Type not supported.")
        }
    }

    /**
     * The when over the domain department enum is used as an expression with no else branch.
     * Adding a constant to that enum therefore stops this from compiling until a matching branch
     * is added.
     */
    private fun toRestDepartment(department: com.seltazo.core.models.enums.ContactUsDepartment): ContactUsDepartment {
        return when (department) {
            com.seltazo.core.models.enums.ContactUsDepartment.AgencySignUp -> ContactUsDepartment.AgencySignUp
            com.seltazo.core.models.enums.ContactUsDepartment.BillingQueries -> ContactUsDepartment.BillingQueries
            com.seltazo.core.models.enums.ContactUsDepartment.GeneralEnquiry -> ContactUsDepartment.GeneralEnquiry
            com.seltazo.core.models.enums.ContactUsDepartment.Feedback -> ContactUsDepartment.Feedback
        }
    }

    /**
     * A missing log view still produces a detail, with PromotedListingType.None and every other
     * field null, so contact messages always carry a logViewDetail. Otherwise both type codes go
     * through toEnumValue and the lead context goes through ApiEnumMapper.toListingType.
     */
    fun toLogViewDetail(logView: LogView?): LogViewDetail {
        return if (logView == null) {
            LogViewDetail(
                promotedListingType = PromotedListingType.None,
                logListingViewsReportType = null,
                shouldLog = null,
                userId = null,
                developmentLeadContext = null
            )
        } else {
            LogViewDetail(
                promotedListingType = toEnumValue(
                    logView.promotedListingType,
                    PromotedListingType::class.java
                ) as PromotedListingType,
                logListingViewsReportType = toEnumValue(
                    logView.logListingViewsReportType,
                    LogListingViewsReportType::class.java
                ) as LogListingViewsReportType,
                shouldLog = logView.shouldLog,
                userId = logView.userId,
                developmentLeadContext = EnumMapper.toListingType(logView.developmentLeadContext)
            )
        }
    }

    /**
     * Only the runtime type of the message decides the contact type. All other fields are copied
     * straight across, whatever the subclass.
     */
    fun toContactMessage(listingContactMessage: BaseListingMessage, logView: LogView?): ContactMessage {
        //The default is listing, but a DevelopmentContactMessage is sent as a development message
        val leadType = if (listingContactMessage is DevelopmentContactMessage) {
            ContactMessageType.Development
        } else ContactMessageType.Listing

        return ContactMessage(
            name = listingContactMessage.name,
            content = listingContactMessage.message,
            cellNumber = listingContactMessage.mobileNumber,
            emailAddress = listingContactMessage.emailAddress,
            logViewDetail = toLogViewDetail(logView),
            contactMessageType = leadType
        )
    }

    /**
     * name, contactNumber and department are required here: the !! operators throw
     * NullPointerException if any of them is null, before the request is built. The remaining
     * fields pass through whether or not they are null.
     */
    fun toContactUsRequest(contactUs: ContactUs): ContactUsRequest {
        return ContactUsRequest(
            contactUs.name!!,
            contactUs.contactNumber!!,
            toRestDepartment(contactUs.department!!),
            contactUs.email,
            contactUs.message,
            contactUs.location,
            contactUs.company,
            contactUs.deviceInfo)
    }

    fun toUserProfileDetails(userDetails: UserDetails): UserProfileDetails {
        return UserProfileDetails(
            firstName = userDetails.firstName,
            lastName = userDetails.lastName,
            mobileNumber = userDetails.mobileNumber,
        )
    }

    fun toPasswordChange(oldPassword: String?, newPassword: String?): PasswordChange {
        return PasswordChange(newPassword = newPassword, token = oldPassword)
    }

    /**
     * Each saved search is cast to SearchCriteria, which throws ClassCastException for any element
     * that is not one. Its advanced-filter state then decides how toUserAlert sets the
     * notification flags. Output order matches input order.
     */
    fun toUserAlerts(savedSearches: List<SavedSearch>) : List<UserAlert> {
        return ArrayList<UserAlert>().apply {
            savedSearches.forEach {
                val criteria = it as SearchCriteria
                add(toUserAlert(criteria, criteria.hasAdvancedFilters()))
            }
        }
    }

    /**
     * Builds the region with isPolygon true, so area ids for alerts are never passed through
     * ListUtils.limit.
     */
    fun toUserAlert(criteria: SearchCriteria, isAdvancedFilter: Boolean): UserAlert {
        val region = toRegion(criteria, true)

        val userAlert = UserAlert()

        // An existing alert keeps its id and the user's push and email choices. A new alert gets
        // both turned on, unless it has advanced filters; in that case both start off and the
        // alerts-updated rule is flagged.
        if (criteria.hasAlertId()) {
            userAlert.id = criteria.alertId
            userAlert.notificationsEnabled = criteria.pushEnabled
            userAlert.emailsEnabled = criteria.emailEnabled
        } else {
            if (isAdvancedFilter) {
                NotificationRuleManager.instance.alertsUpdatedRule.setAlertsUpdated(true)
            }
            userAlert.notificationsEnabled = !isAdvancedFilter
            userAlert.emailsEnabled = !isAdvancedFilter
        }

        // Zero room counts are treated like null, so the alert field keeps its default instead of
        // receiving 0.
        if (criteria.bathrooms != null && criteria.bathrooms!!.toInt() != 0) {
            userAlert.bathrooms = criteria.bathrooms!!.toInt()
        }
        if (criteria.bedrooms != null && criteria.bedrooms != 0) {
            userAlert.bedrooms = criteria.bedrooms!!
        }

        userAlert.aliasIds = region.aliasIds
        userAlert.isSentDaily = criteria.isSentDaily
        userAlert.cityIds = region.cityIds
        userAlert.priceLowerBound = criteria.priceFrom
        // When isPriceToMax is true, the upper bound is left unset, so only the lower bound limits
        // the price.
        if (!criteria.isPriceToMax) {
            userAlert.priceUpperBound = criteria.priceTo
        }
        // Sizes of zero or below are treated as unset. For example, sizeFrom 0 with sizeTo 200
        // sends only the upper bound.
        if (criteria.sizeFrom != null && criteria.sizeFrom!! > 0) {
            userAlert.sizeLowerBound = criteria.sizeFrom
        }
        if (criteria.sizeTo != null && criteria.sizeTo!! > 0) {
            userAlert.sizeUpperBound = criteria.sizeTo
        }
        // Search type code 1 maps to Sale, and every other code maps to Rental.
        userAlert.searchType =
            if (criteria.searchType == 1) ListingType.Sale else ListingType.Rental
        userAlert.suburbIds = region.suburbIds
        userAlert.provinceIds = region.provinceIds
        // Falls back to the current time when the search has no date. toOffsetDateTime returns
        // non-null for a non-null Date, so every alert gets a creationDate.
        userAlert.creationDate = toOffsetDateTime(if (criteria.searchDate != null) criteria.searchDate else Date())
        // Copies ids the same way as propertyTypeIds. When there are no types, the field keeps its
        // default.
        if (criteria.propertyTypes != null && criteria.propertyTypes!!.isNotEmpty()) {
            val propertyTypeIds = arrayListOf<Int>()
            criteria.propertyTypes!!.forEach {
                propertyTypeIds.add(it.id)
            }
            userAlert.propertyTypeIds = propertyTypeIds
        }

        userAlert.erfSizeLowerBound = criteria.erfSizeFrom
        userAlert.erfSizeUpperBound = criteria.erfSizeTo
        userAlert.floorSizeLowerBound = criteria.floorSizeFrom
        userAlert.floorSizeUpperBound = criteria.floorSizeTo
        userAlert.isRetirement = criteria.isRetirement
        userAlert.isPetFriendly = criteria.isPetFriendly
        userAlert.isOnAuction = criteria.onAuction
        userAlert.hasFlatlet = criteria.hasFlatlet
        userAlert.isInSecurityEstate = criteria.isSecurityEstateOrCluster
        userAlert.isRepossessed = criteria.repossessed
        userAlert.hasPool = criteria.hasPool
        userAlert.hasGarden = criteria.hasGarden
        userAlert.parkingSpaces = criteria.parkingSpaces
        userAlert.parkingType = if (criteria.parkingType != null) toEnumValue(criteria.parkingType!!.id, ParkingType::class.java) as ParkingType else null

        // Availability, furnishing and rental terms are sent only for rental alerts, using the
        // searchType set above. A sale alert leaves them at their defaults.
        if (userAlert.searchType == ListingType.Rental) {
            userAlert.availability = if (criteria.availability == null) null else toEnumValue(criteria.availability!!.id, AvailabilityType::class.java) as AvailabilityType
            userAlert.isFurnished = criteria.isFurnished.value
            val rentalTermTypes = toRentalTermTypes(criteria)
            userAlert.rentalTerms = if (rentalTermTypes == null) null else rentalTermTypes.toList()
        }

        return userAlert
    }

    /**
     * Maps each rental type's term code through toEnumValue, keeping input order. A null list or
     * no rental types yields null instead of an empty list, so callers leave the field unset.
     */
    private fun toRentalTermTypes(criteria: SearchCriteria): List<RentalTermType>? {
        val rentalTermTypes = ArrayList<RentalTermType>()
        criteria.rentalTypes?.forEach {
            rentalTermTypes.add(toEnumValue(it.rentalTerm, RentalTermType::class.java) as RentalTermType)
        }
        return if (rentalTermTypes.isEmpty()) {
            null
        } else {
            rentalTermTypes
        }
    }

    /**
     * Accepts only 0 and 1, and any other value throws RuntimeException.
     */
    fun toListingType(value: Int): ListingType {
        return when (value) {
            0 -> ListingType.Sale
            1 -> ListingType.Rental
            else -> {
                throw RuntimeException("developmentType not supported.")
            }
        }
    }

    /**
     * Formats in the default time zone with an ISO offset (XXX gives "+02:00", or "Z" at UTC
     * offset zero) and passes that string to OffsetDateTime.parse with DateTimeFormatter.ISO_OFFSET_DATE_TIME. A new SimpleDateFormat is built per
     * call because the class is not thread-safe, so it must not be shared across threads. A null
     * date returns null.
     */
    fun toOffsetDateTime(date: Date?): OffsetDateTime? {
        if (date == null) return null
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        val result = sdf.format(date)
        // Round-tripping through text drops sub-second precision, because the pattern writes only
        // whole seconds. For example, 10:15:30.750 becomes 10:15:30.
        return OffsetDateTime.parse(result, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    fun toGeoLatLong(point : Coordinates) : GeoLatLong {
        return GeoLatLong(point.latitude, point.longitude)
    }

    /**
     * A non-null list always gives a polygon, even when it is empty; the point list inside is then
     * null, because toGeoPointList returns null when there are no points. The second constructor
     * argument is always null.
     */
    fun toGeographicPolygon(coordinates : List<Coordinates>?) : GeographicPolygon? {
        return if (coordinates != null) GeographicPolygon(toGeoPointList(coordinates)?.toList(), null) else null
    }

    /**
     * Gives the same points as toGeoPointList but builds them inline. Null or empty input gives
     * null rather than an empty list.
     */
    fun toGeoPoints(coordinates : List<Coordinates>?) : List<GeoLatLong>? {
        val geoPoints = ArrayList<GeoLatLong>()
        coordinates?.forEach {
            geoPoints.add(GeoLatLong(it.latitude, it.longitude))
        }
        return if (geoPoints.size <= 0) null else geoPoints
    }

    /**
     * Converts each point through toGeoLatLong and keeps the input order, which is the order the
     * polygon's vertices are sent in. Null or empty input gives null.
     */
    fun toGeoPointList(poly : List<Coordinates>?) : List<GeoLatLong>? {
        val points = ArrayList<GeoLatLong>()
        poly?.let {
            for (point in it) {
                points.add(toGeoLatLong(point))
            }
        }

        return if (points.size <= 0) null else points
    }
}
