package com.seltazo.core.models

import android.os.Parcel
import android.os.Parcelable

import com.seltazo.core.models.enums.Availability
import com.seltazo.core.models.enums.FurnishedEnum
import com.seltazo.core.models.enums.ParkingType
import com.seltazo.core.models.searchResults.PremiumListingId

import java.util.Date

/**
 * What the user searches for: the search type (1 for sale, 2 to rent, 3 developments), where
 * (areas, polygon, developers, developments, agency) and the filters. Search types 1 and 2 search
 * listings; type 3 searches developments, whose developmentType (0 sale, 1 rental) picks the
 * prices.
 *
 * Parcels write the fields in the order of writeToParcel and the CREATOR reads them back in that
 * order. SavedSearch writes its id first and rebuilds itself through its copy constructor.
 */
open class SearchCriteria(
    searchType: Int = 1,
    var developmentType: Int = 0,
    var orderType: Int = 1
) : Parcelable, ISearchCriteriaAlertable, Cloneable {

    /** Criteria of the given type over the given areas, developers and developments. */
    constructor(
        searchType: Int,
        searchAreas: MutableList<SearchArea>?,
        developerSummaries: MutableList<DeveloperSummary>?,
        developmentSummaries: MutableList<DevelopmentSummary>?
    ) : this(searchType) {
        this.searchAreas = searchAreas
        this.developerSummaries = developerSummaries
        this.developmentSummaries = developmentSummaries
    }

    /** Backing field of searchType. */
    var localSearchType: Int = searchType

    var searchType: Int
        get() = localSearchType
        set(value) {
            localSearchType = value
        }

    /** Backing field of searchDate. */
    var localSearchDate: Date? = null

    /** When the search was made or saved; null until then. */
    open val searchDate: Date?
        get() = localSearchDate

    var searchAreas: MutableList<SearchArea>? = null
    var searchPolygon: MutableList<Coordinates>? = null
    var searchText: String? = null
    var searchTitle: String? = null
    var developerSummaries: MutableList<DeveloperSummary>? = null
    var developmentSummaries: MutableList<DevelopmentSummary>? = null
    var developerId: Int = 0
    var agencyId: Int = 0
    var agencyName: String? = null
    var listingNumbers: List<String>? = null
    var premiumListingId: PremiumListingId? = null

    var priceFrom: Double? = null
    var priceTo: Double? = null
    /** True when priceTo is the top of the price range, so it sets no upper bound. */
    var priceToMax: Boolean = false
    var bedrooms: Int? = null
    var bathrooms: Double? = null
    var propertyTypes: List<PropertyType>? = null
    var rentalTypes: List<RentalTerm>? = null
    var availability: Availability? = null
    var includeDevelopments: Boolean = false

    var sizeRange: SizeRangeCriteria? = null
    var erfSizeRange: SizeRangeCriteria? = null
    var floorSizeRange: SizeRangeCriteria? = null

    var parkingSpaces: Int? = null
    var parkingType: ParkingType? = null
    var isPetFriendly: Boolean = false
    var hasGarden: Boolean = false
    var hasPool: Boolean = false
    var hasFlatlet: Boolean = false
    var isFurnished: FurnishedEnum = FurnishedEnum.Any
    var isRetirement: Boolean = false
    var isSecurityEstateOrCluster: Boolean = false
    var onShow: Boolean = false
    var onAuction: Boolean = false
    var repossessed: Boolean = false

    var alertId: Int? = null
    var pushEnabled: Boolean = false
    var emailEnabled: Boolean = false
    var isSentDaily: Boolean = false
    /** Set on searches that must not be recorded as recent searches. */
    var excludeFromRecents: Boolean = false

    // The single size bounds live in sizeRange, the erf and floor bounds in their own ranges.
    // Setting a bound puts in a new range, so a range shared with a copy is never changed.
    var sizeFrom: Int?
        get() = sizeRange?.sizeFrom
        set(value) {
            sizeRange = SizeRangeCriteria(value, sizeRange?.sizeTo)
        }
    var sizeTo: Int?
        get() = sizeRange?.sizeTo
        set(value) {
            sizeRange = SizeRangeCriteria(sizeRange?.sizeFrom, value)
        }
    var erfSizeFrom: Int?
        get() = erfSizeRange?.sizeFrom
        set(value) {
            erfSizeRange = SizeRangeCriteria(value, erfSizeRange?.sizeTo)
        }
    var erfSizeTo: Int?
        get() = erfSizeRange?.sizeTo
        set(value) {
            erfSizeRange = SizeRangeCriteria(erfSizeRange?.sizeFrom, value)
        }
    var floorSizeFrom: Int?
        get() = floorSizeRange?.sizeFrom
        set(value) {
            floorSizeRange = SizeRangeCriteria(value, floorSizeRange?.sizeTo)
        }
    var floorSizeTo: Int?
        get() = floorSizeRange?.sizeTo
        set(value) {
            floorSizeRange = SizeRangeCriteria(floorSizeRange?.sizeFrom, value)
        }

    val isPriceToMax: Boolean
        get() = priceToMax

    val isForSaleSearchType: Boolean
        get() = searchType == 1

    override val isDevelopmentSearchType: Boolean
        get() = searchType == 3

    override val isOnShow: Boolean
        get() = onShow

    /**
     * The price options to use: for a development search its developmentType + 1 (1 sale, 2
     * rental), otherwise the search type itself.
     */
    val searchContext: Int
        get() = if (searchType == 3) developmentType + 1 else searchType

    /** True when property types are chosen and every one is commercial or industrial. */
    val isCommercialOrIndustrial: Boolean
        get() = !propertyTypes.isNullOrEmpty() && propertyTypes!!.all { it.isCommercial() || it.isIndustrial() }

    override fun hasSearchPolygon(): Boolean = !searchPolygon.isNullOrEmpty()

    fun hasAgencyId(): Boolean = agencyId > 0

    /** An alert id of 0 or less is no alert. */
    fun hasAlertId(): Boolean = alertId != null && alertId!! > 0

    /** True when the criteria say where to search: areas, a polygon, developers, developments or an agency. */
    fun hasAny(): Boolean = searchItemsCount() > 0 || hasSearchPolygon() || hasAgencyId()

    val isEmpty: Boolean
        get() = !hasAny()

    /** Areas, developers and developments chosen. */
    fun searchItemsCount(): Int =
        (searchAreas?.size ?: 0) + (developerSummaries?.size ?: 0) + (developmentSummaries?.size ?: 0)

    fun hasSizeRange(): Boolean = sizeRange?.hasFilters() == true

    fun hasErfSizeRange(): Boolean = erfSizeRange?.hasFilters() == true

    fun hasFloorSizeRange(): Boolean = floorSizeRange?.hasFilters() == true

    fun hasSizeFilters(): Boolean = hasSizeRange() || hasErfSizeRange() || hasFloorSizeRange()

    /** The yes/no filters that are shown together as one line. */
    fun hasDisplayOnlyFilters(): Boolean =
        onShow || onAuction || repossessed || isRetirement || isPetFriendly || hasPool || hasGarden ||
            hasFlatlet || isFurnished != FurnishedEnum.Any || isSecurityEstateOrCluster

    /**
     * Advanced filters: erf and floor sizes, parking, the features, furnished, retirement,
     * security estate, on show, on auction and repossessed. Each one set counts once.
     */
    val advancedFilterCount: Int
        get() = listOf(
            hasErfSizeRange(), hasFloorSizeRange(), (parkingSpaces ?: 0) > 0, parkingType != null,
            isPetFriendly, hasGarden, hasPool, hasFlatlet, isFurnished != FurnishedEnum.Any,
            isRetirement, isSecurityEstateOrCluster, onShow, onAuction, repossessed
        ).count { it }

    fun hasAdvancedFilters(): Boolean = advancedFilterCount > 0

    /** Advanced filters apply to residential listing searches only. */
    fun advancedFilterApplicable(): Boolean = !isDevelopmentSearchType && !isCommercialOrIndustrial

    /** Clears every filter that advancedFilterCount counts. */
    fun resetAdvancedFilters() {
        erfSizeRange = null
        floorSizeRange = null
        parkingSpaces = null
        parkingType = null
        isPetFriendly = false
        hasGarden = false
        hasPool = false
        hasFlatlet = false
        isFurnished = FurnishedEnum.Any
        isRetirement = false
        isSecurityEstateOrCluster = false
        onShow = false
        onAuction = false
        repossessed = false
    }

    /**
     * The filters set besides where to search: price (both bounds count once), bedrooms,
     * bathrooms, property types, size, rental terms, availability, include developments, plus
     * advancedFilterCount.
     */
    val numberOfFilters: Int
        get() = listOf(
            priceFrom != null || priceTo != null, (bedrooms ?: 0) > 0, (bathrooms ?: 0.0) > 0.0,
            !propertyTypes.isNullOrEmpty(), hasSizeRange(), !rentalTypes.isNullOrEmpty(),
            availability != null, includeDevelopments
        ).count { it } + advancedFilterCount

    /** A listing count is shown for criteria that have somewhere to search and search listings. */
    val isValidToDisplayListingCount: Boolean
        get() = hasAny() && !isDevelopmentSearchType

    /** Premium and featured listings are mixed into every search except an agency's. */
    fun supportsPremiumAndFeatured(): Boolean = !hasAgencyId()

    /** A showcased development is asked for with for-sale searches that show premium listings. */
    val includeRandomShowcasedDevelopment: Boolean
        get() = supportsPremiumAndFeatured() && isForSaleSearchType

    /**
     * With a province (area type 5) among the areas, some filter besides the areas must be set;
     * without one the criteria are valid.
     */
    override val isValidProvinceAlert: Boolean
        get() = if (searchAreas?.any { it.areaType == 5 } == true) numberOfFilters > 0 else true

    /** The title, else the names of the areas, developers and developments, else the agency or the text. */
    val descriptionString: String
        get() {
            if (!searchTitle.isNullOrBlank()) return searchTitle!!
            val names = ArrayList<String>()
            searchAreas?.forEach { area -> area.areaName?.let { names.add(it) } }
            developerSummaries?.forEach { developer -> developer.name?.let { names.add(it) } }
            developmentSummaries?.forEach { development -> development.name?.let { names.add(it) } }
            return when {
                names.isNotEmpty() -> names.joinToString(", ")
                !agencyName.isNullOrBlank() -> agencyName!!
                else -> searchText ?: ""
            }
        }

    fun setAgencyInfo(agencyId: Int, agencyName: String?) {
        this.agencyId = agencyId
        this.agencyName = agencyName
    }

    fun clearAgencyInfo() {
        agencyId = 0
        agencyName = null
    }

    /** Clears where to search: areas, polygon and its title, developers and developments. */
    fun clearSearchItems() {
        searchAreas = null
        searchPolygon = null
        searchTitle = null
        developerSummaries = null
        developmentSummaries = null
    }

    fun clearDevelopers() {
        developerSummaries = null
    }

    fun clearDevelopments() {
        developmentSummaries = null
    }

    // Adding and removing put in a new list, so a list shared with another criteria (copyCriteria,
    // SavedSearch's copy constructor) is never changed, and a changed list is a new instance.

    /** Adds the given areas not chosen yet; true when one was added. Other element types are ignored. */
    fun addSearchAreas(areas: List<*>?): Boolean {
        val added = areas.orEmpty().filterIsInstance<SearchArea>().distinct().filter { searchAreas?.contains(it) != true }
        if (added.isEmpty()) return false
        searchAreas = (searchAreas.orEmpty() + added).toMutableList()
        return true
    }

    /** Removes the given areas; true when one was removed. */
    fun deleteSearchAreas(areas: List<*>?): Boolean {
        val kept = searchAreas?.filter { areas?.contains(it) != true } ?: return false
        if (kept.size == searchAreas!!.size) return false
        searchAreas = kept.toMutableList()
        return true
    }

    /** Adds the given developers not chosen yet; true when one was added. */
    fun addDeveloper(developers: List<*>?): Boolean {
        val added = developers.orEmpty().filterIsInstance<DeveloperSummary>().distinct().filter { developerSummaries?.contains(it) != true }
        if (added.isEmpty()) return false
        developerSummaries = (developerSummaries.orEmpty() + added).toMutableList()
        return true
    }

    /** Removes the given developers; true when one was removed. */
    fun removeDeveloper(developers: List<*>?): Boolean {
        val kept = developerSummaries?.filter { developers?.contains(it) != true } ?: return false
        if (kept.size == developerSummaries!!.size) return false
        developerSummaries = kept.toMutableList()
        return true
    }

    /** Adds the given developments not chosen yet; true when one was added. */
    fun addDevelopment(developments: List<*>?): Boolean {
        val added = developments.orEmpty().filterIsInstance<DevelopmentSummary>().distinct().filter { developmentSummaries?.contains(it) != true }
        if (added.isEmpty()) return false
        developmentSummaries = (developmentSummaries.orEmpty() + added).toMutableList()
        return true
    }

    /** Removes the given developments; true when one was removed. */
    fun removeDevelopment(developments: List<*>?): Boolean {
        val kept = developmentSummaries?.filter { developments?.contains(it) != true } ?: return false
        if (kept.size == developmentSummaries!!.size) return false
        developmentSummaries = kept.toMutableList()
        return true
    }

    /**
     * The copy has its own lists, size ranges and list elements, so changing it leaves this one
     * alone. super.clone keeps the runtime class, so a SavedSearch copies as a SavedSearch.
     */
    public override fun clone(): Any {
        val copy = super.clone() as SearchCriteria
        copy.searchAreas = searchAreas?.mapTo(ArrayList()) { it.clone() }
        copy.searchPolygon = searchPolygon?.mapTo(ArrayList()) { Coordinates(it.latitude, it.longitude) }
        copy.developerSummaries = developerSummaries?.mapTo(ArrayList()) { it.clone() as DeveloperSummary }
        copy.developmentSummaries = developmentSummaries?.mapTo(ArrayList()) { it.clone() as DevelopmentSummary }
        copy.listingNumbers = listingNumbers?.let { ArrayList(it) }
        copy.propertyTypes = propertyTypes?.mapTo(ArrayList()) { it.clone() }
        copy.rentalTypes = rentalTypes?.mapTo(ArrayList()) { it.clone() }
        copy.sizeRange = sizeRange?.clone()
        copy.erfSizeRange = erfSizeRange?.clone()
        copy.floorSizeRange = floorSizeRange?.clone()
        copy.premiumListingId = premiumListingId?.clone()
        copy.localSearchDate = localSearchDate?.clone() as Date?
        return copy
    }

    /**
     * The fields that make the search; sorting, text, agency, alert settings, dates and titles are
     * left out. A missing list counts as empty, and enums and rental terms count by their ids, so
     * the hash stays the same from one run of the app to the next.
     */
    private fun searchFields(): List<Any?> = listOf(
        searchType, developmentType, searchAreas.orEmpty(), searchPolygon.orEmpty(),
        developerSummaries.orEmpty(), developmentSummaries.orEmpty(),
        priceFrom, priceTo, sizeFrom, sizeTo, erfSizeFrom, erfSizeTo, floorSizeFrom, floorSizeTo,
        bedrooms, bathrooms, propertyTypes.orEmpty(), rentalTypes.orEmpty().map { it.rentalTerm },
        availability?.id, includeDevelopments, parkingSpaces, parkingType?.id, isPetFriendly, hasGarden,
        hasPool, hasFlatlet, isFurnished.id, isRetirement, isSecurityEstateOrCluster, onShow, onAuction,
        repossessed
    )

    /** The search fields plus sort order, search text, agency and developer. */
    private fun criteriaFields(): List<Any?> = searchFields() + listOf(orderType, searchText, agencyId, developerId)

    /** Identifies a recent search: the same search with another sort order or alert settings hashes the same. */
    fun calculateRecentSearchHash(): Int = searchFields().hashCode()

    /** Compares the criteria, not the alert id, notification settings, dates or titles. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchCriteria) return false
        return criteriaFields() == other.criteriaFields()
    }

    override fun hashCode(): Int = criteriaFields().hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(localSearchType)
        parcel.writeInt(developmentType)
        parcel.writeInt(orderType)
        parcel.writeValue(localSearchDate?.time)
        parcel.writeTypedList(searchAreas)
        parcel.writeTypedList(searchPolygon)
        parcel.writeString(searchText)
        parcel.writeString(searchTitle)
        parcel.writeTypedList(developerSummaries)
        parcel.writeTypedList(developmentSummaries)
        parcel.writeInt(developerId)
        parcel.writeInt(agencyId)
        parcel.writeString(agencyName)
        parcel.writeStringList(listingNumbers)
        parcel.writeParcelable(premiumListingId, flags)
        parcel.writeValue(priceFrom)
        parcel.writeValue(priceTo)
        parcel.writeInt(if (priceToMax) 1 else 0)
        parcel.writeValue(bedrooms)
        parcel.writeValue(bathrooms)
        parcel.writeTypedList(propertyTypes)
        parcel.writeTypedList(rentalTypes)
        parcel.writeValue(availability?.id)
        parcel.writeInt(if (includeDevelopments) 1 else 0)
        parcel.writeParcelable(sizeRange, flags)
        parcel.writeParcelable(erfSizeRange, flags)
        parcel.writeParcelable(floorSizeRange, flags)
        parcel.writeValue(parkingSpaces)
        parcel.writeValue(parkingType?.id)
        parcel.writeInt(isFurnished.id)
        parcel.writeBooleanArray(
            booleanArrayOf(
                isPetFriendly, hasGarden, hasPool, hasFlatlet, isRetirement, isSecurityEstateOrCluster,
                onShow, onAuction, repossessed, pushEnabled, emailEnabled, isSentDaily, excludeFromRecents
            )
        )
        parcel.writeValue(alertId)
    }

    companion object {
        /** Listing type 2 (rental) gives search type 2; every other listing type gives 1 (for sale). */
        @JvmStatic
        fun getSearchTypeFromListingType(listingType: Int): Int =
            if (listingType == ListingType.RENTAL) 2 else 1

        /** Search type 2 gives the rental listing type; sale and development searches give sale. */
        @JvmStatic
        fun searchTypeToListingType(searchType: Int): Int =
            if (searchType == 2) ListingType.RENTAL else ListingType.SALE

        /** "for sale", "to rent" or "developments"; capitalised gives "For Sale" and so on. */
        @JvmStatic
        fun getSearchTypeString(searchType: Int, capitalised: Boolean): String {
            val text = when (searchType) {
                2 -> "to rent"
                3 -> "developments"
                else -> "for sale"
            }
            return if (capitalised) text.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } } else text
        }

        /** How a listing of the given type is offered: "to rent" for rentals, else "for sale". */
        @JvmStatic
        fun getListingTypeString(listingType: Int): String =
            getSearchTypeString(getSearchTypeFromListingType(listingType), false)

        /** Reads the fields in the order writeToParcel writes them. */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCriteria> = object : Parcelable.Creator<SearchCriteria> {
            override fun createFromParcel(parcel: Parcel): SearchCriteria {
                val loader = SearchCriteria::class.java.classLoader
                val criteria = SearchCriteria(parcel.readInt(), parcel.readInt(), parcel.readInt())
                criteria.localSearchDate = (parcel.readValue(loader) as Long?)?.let { Date(it) }
                criteria.searchAreas = parcel.createTypedArrayList(SearchArea.CREATOR)
                criteria.searchPolygon = parcel.createTypedArrayList(Coordinates.CREATOR)
                criteria.searchText = parcel.readString()
                criteria.searchTitle = parcel.readString()
                criteria.developerSummaries = parcel.createTypedArrayList(DeveloperSummary.CREATOR)
                criteria.developmentSummaries = parcel.createTypedArrayList(DevelopmentSummary.CREATOR)
                criteria.developerId = parcel.readInt()
                criteria.agencyId = parcel.readInt()
                criteria.agencyName = parcel.readString()
                criteria.listingNumbers = parcel.createStringArrayList()
                criteria.premiumListingId = parcel.readParcelable(PremiumListingId::class.java.classLoader)
                criteria.priceFrom = parcel.readValue(loader) as Double?
                criteria.priceTo = parcel.readValue(loader) as Double?
                criteria.priceToMax = parcel.readInt() == 1
                criteria.bedrooms = parcel.readValue(loader) as Int?
                criteria.bathrooms = parcel.readValue(loader) as Double?
                criteria.propertyTypes = parcel.createTypedArrayList(PropertyType.CREATOR)
                criteria.rentalTypes = parcel.createTypedArrayList(RentalTerm.CREATOR)
                criteria.availability = (parcel.readValue(loader) as Int?)?.let { Availability.fromId(it) }
                criteria.includeDevelopments = parcel.readInt() == 1
                criteria.sizeRange = parcel.readParcelable(SizeRangeCriteria::class.java.classLoader)
                criteria.erfSizeRange = parcel.readParcelable(SizeRangeCriteria::class.java.classLoader)
                criteria.floorSizeRange = parcel.readParcelable(SizeRangeCriteria::class.java.classLoader)
                criteria.parkingSpaces = parcel.readValue(loader) as Int?
                criteria.parkingType = (parcel.readValue(loader) as Int?)?.let { ParkingType.fromId(it) }
                criteria.isFurnished = FurnishedEnum.fromId(parcel.readInt())
                val flags = BooleanArray(13)
                parcel.readBooleanArray(flags)
                criteria.isPetFriendly = flags[0]
                criteria.hasGarden = flags[1]
                criteria.hasPool = flags[2]
                criteria.hasFlatlet = flags[3]
                criteria.isRetirement = flags[4]
                criteria.isSecurityEstateOrCluster = flags[5]
                criteria.onShow = flags[6]
                criteria.onAuction = flags[7]
                criteria.repossessed = flags[8]
                criteria.pushEnabled = flags[9]
                criteria.emailEnabled = flags[10]
                criteria.isSentDaily = flags[11]
                criteria.excludeFromRecents = flags[12]
                criteria.alertId = parcel.readValue(loader) as Int?
                return criteria
            }

            override fun newArray(size: Int): Array<SearchCriteria?> = arrayOfNulls(size)
        }
    }
}
