/*
 * Declares as read-only properties the criteria a saved search alert keeps, from listing kinds and
 * price, room and size bounds to suburbs, radius and polygon, so both alert classes are read
 * through this one type.
 */
package app.realm.model

import com.seltazo.core.models.Coordinates
import io.realm.RealmList
import java.util.Date

/**
 * The stored fields of a search alert, shared by SearchCriteriaAlertBase and
 * SearchCriteriaAlertVariant (both declare them as overrides).
 */
interface SearchCriteriaAlertRecord {
    val searchName: String?
    val relatedItems: RealmList<String>?
    val criteriaItems: RealmList<SearchCriteriaItem>?
    val searchType: Int
    val searchDate: Date?
    val isForSale: Boolean
    val isForRent: Boolean
    val onShow: Boolean
    val isHouse: Boolean
    val isApartment: Boolean
    val isNewListing: Boolean
    val statuses: RealmList<String>?
    val isPetFriendly: Boolean
    val isDevelopment: Boolean
    val isAuction: Boolean
    val isSold: Boolean
    /**
     * Bounds from here through radiusKm are nullable, so an unset limit reads as null, not zero;
     * minFloorSize is the one plain Int among them.
     */
    val minPrice: Double?
    val maxPrice: Double?
    val rooms: Int?
    val minBathrooms: Int?
    val maxBathrooms: Int?
    val minBedrooms: Int?
    val maxBedrooms: Int?
    val maxRooms: Int?
    val minFloorSize: Int
    val minArea: Int?
    val minErfSize: Int?
    val maxErfSize: Int?
    val maxGarages: Int?
    val minGarages: Int?
    val suburbs: RealmList<String>?
    val excludedSuburbs: RealmList<String>?
    val radiusKm: Double?
    val isDeleted: Boolean
    val showField: Boolean?
    val sortOrder: Int
    /**
     * Unlike the other list fields, this is a non-null ArrayList rather than a RealmList.
     */
    val polygonCoordinates: ArrayList<Coordinates>

    fun isReadOnly(): Boolean
}
