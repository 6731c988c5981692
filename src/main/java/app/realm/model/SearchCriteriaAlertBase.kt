/*
 * Realm-backed search alert whose criteria are mutable fields, with read-only views derived from
 * them. Some interface members are fixed instead of stored: searchName is always null, minGarages
 * always 0, and isReadOnly and isDeleted always false. Polygon data is kept as JSON text and
 * parsed into coordinates on every read, and hasSearchPolygon depends on that parse. Validation
 * nests: isValidProvinceAlert calls hasAnySearchCriteria, which falls through to
 * hasAnyCountCriteria and then hasAnyFlagCriteria.
 */
package app.realm.model

import app.util.QuoteHelper
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.ISearchCriteriaAlertable
import io.realm.RealmList
import io.realm.RealmObject
import com.google.gson.Gson
import java.util.Date
import com.google.gson.reflect.TypeToken

abstract class SearchCriteriaAlertBase : RealmObject(), SearchRecord, SearchCriteriaAlertRecord, ISearchCriteriaAlertable {
    override val searchName: String?
        get() = null

    override var relatedItems: RealmList<String>? = null
    override var criteriaItems: RealmList<SearchCriteriaItem>? = null
    override var searchType = 0
    override var searchDate: Date? = null
    override var isForSale = false
    override var isForRent = false
    override var onShow = false
    override var isHouse = false
    override var isApartment = false
    override var isNewListing = false
    override var statuses: RealmList<String>? = null
    override var isPetFriendly = false
    override var isDevelopment = false
    override var isAuction = false
    override var isSold = false
    override var minPrice: Double? = null
    override var maxPrice: Double? = null
    override var rooms: Int? = null
    override var minBathrooms: Int? = null
    override var maxBathrooms: Int? = null
    override var minBedrooms: Int? = null
    override var maxBedrooms: Int? = null
    override var maxRooms: Int? = null
    override var minFloorSize = 0
    override var minArea: Int? = null
    override var minErfSize: Int? = null
    override var maxErfSize: Int? = null
    override var maxGarages: Int? = null
    override val minGarages: Int?
        get() = 0
    override var suburbs: RealmList<String>? = null
    override var excludedSuburbs: RealmList<String>? = null
    override var radiusKm: Double? = null
    open var polygonText: String? = null
    override var sortOrder = 0

    override var showField: Boolean? = false
    override fun isReadOnly(): Boolean {
        return false
    }

    override val isDeleted: Boolean
        get() = false

    override val polygonCoordinates: ArrayList<Coordinates>
        get() {
            // A new Gson and a full parse run on every read, so each hasSearchPolygon call
            // reparses the text.
            val jsonMapper = Gson()
            val polygonCoordinates: ArrayList<Coordinates>
            polygonCoordinates = if (polygonText != null) {
                val type = TypeToken.getParameterized(
                    MutableList::class.java,
                    Coordinates::class.java
                ).type
                // The text passes through QuoteHelper.stripMPrefix before parsing.
                val s = QuoteHelper.stripMPrefix(polygonText!!)
                val fallbackCoordinates = ArrayList<Coordinates>()
                // Gson returns null for empty input, which the elvis turns into an empty list;
                // malformed JSON throws instead of falling back.
                val coordinates = jsonMapper.fromJson(s, type) as ArrayList<Coordinates>? ?: fallbackCoordinates
                coordinates
            } else ArrayList()
            return polygonCoordinates
        }

    override fun hasSearchPolygon(): Boolean {
        return polygonCoordinates.isNotEmpty()
    }

    /**
     * Any searchType other than 3, including the default 0, yields false.
     */
    override val isDevelopmentSearchType: Boolean
        get() = searchType == 3

    override val isOnShow: Boolean
        get() = onShow

    private fun hasAnyCountCriteria(): Boolean {
        // rooms and minArea count once non-null, even at 0, while the other fields must exceed 0:
        // rooms = 0 gives true, but maxBedrooms = 0 alone does not.
        return hasAnyFlagCriteria() || rooms != null || maxBathrooms != null && maxBathrooms!! > 0 || maxBedrooms != null && maxBedrooms!! > 0 || maxErfSize != null && maxErfSize!! > 0 || minBedrooms != null && minBedrooms!! > 0 || minErfSize != null && minErfSize!! > 0 || minArea != null
    }

    private fun hasAnyFlagCriteria(): Boolean {
        return onShow || isForSale || isForRent || isHouse || isApartment || isDevelopment || isAuction || isSold || isPetFriendly
    }

    private fun hasAnySearchCriteria(): Boolean {
        // Only positive numbers and a non-empty suburbs list count; excludedSuburbs, statuses,
        // isNewListing, minFloorSize and the polygon are never checked.
        return minPrice != null && minPrice!! > 0
                || maxPrice != null && maxPrice!! > 0
                || minBathrooms != null && minBathrooms!! > 0
                || maxGarages != null && maxGarages!! > 0
                || maxRooms != null && maxRooms!! > 0
                || radiusKm != null && radiusKm!! > 0
                || suburbs != null && !suburbs!!.isEmpty()
                || hasAnyCountCriteria()
    }

    /** When province items (status code 5) are among the criteria items, at least one
     * criteria must be specified to be valid. */
    override val isValidProvinceAlert: Boolean
        get() {
            // Null criteriaItems gives 0 and so a valid alert. Example: one item with
            // statusCodeField 5 and all fields at their defaults yields false; setting isForSale
            // makes it true.
            val provinciCriteria = criteriaItems?.filter { it.statusCodeField == 5 }?.size ?: 0
            return if (provinciCriteria > 0) hasAnySearchCriteria() else true
        }
}
