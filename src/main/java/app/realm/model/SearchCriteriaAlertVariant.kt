/*
 * Realm search alert stored under a required, unique searchName key, with its criteria as mutable
 * fields. isDeleted, minGarages and showField are persisted here, while sortOrder always reads 1
 * and isReadOnly reports isEnabled. Polygon data lives in private JSON text that
 * polygonCoordinates parses on every read, and hasSearchPolygon depends on that parse. Validation
 * nests: isValidProvinceAlert calls hasAnySearchCriteria, which falls through to
 * hasAnyCountCriteria and then hasAnyFlagCriteria.
 */
package app.realm.model

import androidx.annotation.Keep
import app.util.QuoteHelper
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.ISearchCriteriaAlertable
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import com.google.gson.Gson
import java.util.Date
import com.google.gson.reflect.TypeToken

abstract class SearchCriteriaAlertVariant : RealmObject(), SearchRecord, SearchCriteriaAlertRecord, ISearchCriteriaAlertable {
    @Required
    @PrimaryKey
    override var searchName: String? = null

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

    @Keep
    open var isEnabled = false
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
    override var minGarages: Int? = null
    override var suburbs: RealmList<String>? = null
    override var excludedSuburbs: RealmList<String>? = null
    override var radiusKm: Double? = null
    /**
     * Private, so only polygonCoordinates reads it.
     */
    private var polygonText: String? = null
    open var statusCode = 0
    override var isDeleted = false
    override var showField: Boolean? = null
    override val sortOrder: Int
        get() = 1

    override fun isReadOnly(): Boolean {
        return isEnabled
    }

    override val isOnShow: Boolean
        get() = onShow
    override val polygonCoordinates: ArrayList<Coordinates>
        get() {
            // Each read builds a new Gson and reparses the text.
            val jsonMapper = Gson()
            val polygonCoordinates: ArrayList<Coordinates>
            polygonCoordinates = if (polygonText != null) {
                val type = TypeToken.getParameterized(
                        MutableList::class.java,
                        Coordinates::class.java).type
                // The text passes through QuoteHelper.stripMPrefix before parsing.
                val s = QuoteHelper.stripMPrefix(polygonText!!)
                val fallbackCoordinates = ArrayList<Coordinates>()
                // Empty input makes Gson return null, which becomes an empty list; malformed JSON
                // throws rather than falling back.
                val coordinates = jsonMapper.fromJson(s, type) as ArrayList<Coordinates>? ?: fallbackCoordinates
                coordinates
            } else ArrayList()
            return polygonCoordinates
        }

    override fun hasSearchPolygon(): Boolean {
        return polygonCoordinates.isNotEmpty()
    }

    override val isDevelopmentSearchType: Boolean
        get() = searchType == 3

    private fun hasAnyCountCriteria(): Boolean {
        // rooms and minArea count once non-null, even at 0; the rest must exceed 0, so minErfSize
        // = 0 alone gives false.
        return hasAnyFlagCriteria() || rooms != null || maxBathrooms != null && maxBathrooms!! > 0 || maxBedrooms != null && maxBedrooms!! > 0 || maxErfSize != null && maxErfSize!! > 0 || minBedrooms != null && minBedrooms!! > 0 || minErfSize != null && minErfSize!! > 0 || minArea != null
    }

    private fun hasAnyFlagCriteria(): Boolean {
        return onShow || isForSale || isForRent || isHouse || isApartment || isDevelopment || isAuction || isSold || isPetFriendly
    }

    private fun hasAnySearchCriteria(): Boolean {
        // Only positive values and a non-empty suburbs list count; minGarages, excludedSuburbs,
        // statuses and the polygon are never checked.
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
            // Null criteriaItems counts 0, so the alert is valid. Example: two items with
            // statusCodeField 5 and only radiusKm = 2.5 set gives true; with radiusKm = 0 it gives
            // false.
            val provinciCriteria = criteriaItems?.filter { it.statusCodeField == 5 }?.size?: 0
            return if (provinciCriteria >0) hasAnySearchCriteria() else true
        }
}
