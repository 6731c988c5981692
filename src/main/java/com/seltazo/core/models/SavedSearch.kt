/*
 * Holds a set of search criteria under an integer id so that it can be saved, parcelled, cloned
 * and compared. Parcelling writes the id first and then the inherited criteria. Reading takes the
 * id back first and lets SearchCriteria.CREATOR read the rest. It then copies every criteria field
 * into a new instance through the id-and-criteria constructor, so both sides must keep that order.
 * Equality treats two searches with the same positive id as equal, while equalsCriteria also
 * compares the notification flags.
 */
package com.seltazo.core.models

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

open class SavedSearch : SearchCriteria, ISavedSearch, Cloneable {
    /**
     * Defaults to id 0 and search type 1, which in turn chains to development type 0 and order
     * type 1.
     */
    constructor() : this(0, 1)
    constructor(id: Int, searchType: Int, developmentType: Int, orderType: Int) : super(searchType = searchType, developmentType = developmentType, orderType = orderType) {
        this.id = id
    }
    constructor(id: Int, searchType: Int) : this(id, searchType, 0, 1) {
        super.searchType = searchType
    }
    /**
     * Chains to the id-and-type constructor, then sets areas, developer and development summaries
     * and alert settings on top of those defaults; the lists are stored by reference, not copied.
     */
    constructor(id: Int, alertId: Int?, pushEnabled: Boolean, emailEnabled: Boolean, isSentDaily: Boolean, searchType: Int, searchAreas: MutableList<SearchArea>?, developerIdentifiers: MutableList<DeveloperSummary>?, developmentIdentifiers: MutableList<DevelopmentSummary>?) : this(id, searchType) {
        super.searchAreas = searchAreas
        super.developerSummaries = developerIdentifiers
        super.developmentSummaries = developmentIdentifiers
        super.alertId = alertId
        super.pushEnabled = pushEnabled
        super.emailEnabled = emailEnabled
        super.isSentDaily = isSentDaily
    }

    /**
     * This initializer runs before any secondary constructor body, so the id assigned in those
     * bodies is the value that stays.
     */
    override var id:Int = 0

    /**
     * Reads the id first, matching writeToParcel, then lets SearchCriteria read the remaining
     * fields in its own order.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), SearchCriteria.CREATOR.createFromParcel(parcel))
    public override fun clone(): Any = super<SearchCriteria>.clone()

    open fun cloneCriteria(id: Int): SearchCriteria {
        // The cast assumes the inherited clone keeps the runtime class; the copy gets the new id
        // and no alertId.
        val search = super<SearchCriteria>.clone() as SavedSearch
        search.id = id
        search.alertId = null
        return search
    }

    /**
     * Copies each criteria field by assignment, so lists and other objects end up shared with the
     * source; searchType and searchDate are stored into localSearchType and localSearchDate.
     */
    constructor(id:Int, searchCriteria:SearchCriteria) : this() {
        this.id = id
        super.onShow = searchCriteria.onShow
        super.onAuction = searchCriteria.onAuction
        super.repossessed = searchCriteria.repossessed
        super.localSearchType = searchCriteria.searchType
        super.developmentType = searchCriteria.developmentType
        super.searchAreas = searchCriteria.searchAreas
        super.searchPolygon = searchCriteria.searchPolygon
        super.priceFrom = searchCriteria.priceFrom
        super.priceTo = searchCriteria.priceTo
        super.sizeRange = searchCriteria.sizeRange
        super.erfSizeRange = searchCriteria.erfSizeRange
        super.floorSizeRange = searchCriteria.floorSizeRange
        super.bedrooms = searchCriteria.bedrooms
        super.bathrooms = searchCriteria.bathrooms
        super.propertyTypes = searchCriteria.propertyTypes
        super.rentalTypes = searchCriteria.rentalTypes
        super.availability = searchCriteria.availability
        super.includeDevelopments = searchCriteria.includeDevelopments
        super.listingNumbers = searchCriteria.listingNumbers
        super.developerSummaries = searchCriteria.developerSummaries
        super.developmentSummaries = searchCriteria.developmentSummaries
        super.orderType = searchCriteria.orderType
        super.searchText = searchCriteria.searchText
        super.localSearchDate = searchCriteria.searchDate
        super.searchTitle = searchCriteria.searchTitle
        super.alertId = searchCriteria.alertId
        super.pushEnabled = searchCriteria.pushEnabled
        super.emailEnabled = searchCriteria.emailEnabled
        super.isSentDaily = searchCriteria.isSentDaily
        super.priceToMax = searchCriteria.priceToMax
        super.excludeFromRecents = searchCriteria.excludeFromRecents
        super.agencyId = searchCriteria.agencyId
        super.agencyName = searchCriteria.agencyName
        super.parkingSpaces = searchCriteria.parkingSpaces
        super.parkingType = searchCriteria.parkingType
        super.isPetFriendly = searchCriteria.isPetFriendly
        super.hasGarden = searchCriteria.hasGarden
        super.hasPool = searchCriteria.hasPool
        super.hasFlatlet = searchCriteria.hasFlatlet
        super.isFurnished = searchCriteria.isFurnished
        super.isRetirement = searchCriteria.isRetirement
        super.premiumListingId = searchCriteria.premiumListingId
        super.isSecurityEstateOrCluster = searchCriteria.isSecurityEstateOrCluster
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        super.writeToParcel(parcel, flags)
    }
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else  if (other === this) {
            true
        } else  if (other !is SavedSearch) {
            false
        } else {
            // Two saved searches with the same positive id are equal whatever their criteria, for
            // example id 5 and id 5; ids of 0 or below fall back to comparing criteria.
            if (id > 0 && other.id == id) true else super.equals(other)
        }
    }
    /* Compares the notification settings as well as the search criteria. */
    fun equalsCriteria(other: Any?): Boolean {
        // Accepts any SearchCriteria, not only a SavedSearch, and ignores the id.
        return if (other == null) false else if (other === this) true else
        if (other !is SearchCriteria) false else pushEnabled == other.pushEnabled && emailEnabled == other.emailEnabled && isSentDaily == other.isSentDaily && super.equals(other)
    }
    override val searchDate: Date?
        get() = super.searchDate
    override fun hashCode(): Int = super.hashCode()

    companion object CREATOR : Parcelable.Creator<SavedSearch> {
        override fun createFromParcel(parcel: Parcel): SavedSearch =
                SavedSearch(parcel)

        override fun newArray(size: Int): Array<SavedSearch?> = arrayOfNulls(size)
    }
}
