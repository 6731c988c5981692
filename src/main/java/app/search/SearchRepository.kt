/*
 * Declares the remote calls for listings, search areas, map pins, statistics, enquiries and
 * reports, user details and account deletion, each returned as an Rx Observable. Calls typed
 * Observable<Any> or Observable<*> give the caller no typed payload, while searches, counts and
 * lookups name the model they emit.
 */
package app.search

import com.seltazo.core.models.ContactUs
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.ReportDevelopment
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.listing.BaseListingMessage
import com.seltazo.core.models.listing.ListingNotAvailable
import com.seltazo.core.models.listing.ReportListing
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.ListingMapPin
import com.seltazo.core.models.map.MapBounds
import com.seltazo.core.models.map.SearchPolygon
import com.seltazo.core.models.user.UserDetails
import io.reactivex.Observable

/**
 * Listing, area, map and user requests to the remote service. ListingRepository implements it.
 */
interface SearchRepository {
    fun getListingByReference(fcmToken: String): Observable<ListingNotAvailable>
    /**
     * requests is an untyped list, and searchRadius is a Double, unlike getNearbyPins, whose
     * radius is an Int.
     */
    fun searchNearby(requests: List<*>, searchRadius: Double): Observable<MutableList<ListingNotAvailable>>
    fun submitContactRequest(contactUs: ContactUs): Observable<Boolean>
    /**
     * One call covers both directions: addToFavourites picks between adding and removing the
     * group's listing numbers, and the call emits a Boolean.
     */
    fun updateFavourites(groupListingNumbers: ArrayList<String>, addToFavourites: Boolean): Observable<Boolean>
    fun getMapPinDetails(listingMapPin: IListingMapPin): Observable<IListingMapPin>
    fun getListingStatistics(listingId: Int, statisticType: Int, statisticGraph: Int, publisherId: Int?): Observable<*>
    /**
     * getSearchCount and countSearchResults both emit a list of Ints for a set of criteria, but
     * the list from countSearchResults may be null.
     */
    fun getSearchCount(criteria: SearchCriteria): Observable<MutableList<Int>>
    fun trackSearchEvent(listingNumber: String, originId: Int, category: Int, action: Int): Observable<*>
    /**
     * All eight arguments are non-nullable, so callers must pass a value for each one.
     */
    fun logUserAction(listingNumber: String, category: Int, message: String, developmentName: String, source: String, ip: String, originId: Int, promotedListingType: Int): Observable<Any>
    /**
     * polygon may be null, while bounds, criteria, zoom, requestId, type and origin must all be
     * given.
     */
    fun searchByPolygon(polygon: SearchPolygon?, bounds: MapBounds, searchCriteria: SearchCriteria, zoom: Float, requestId: Int, type: Int, origin: Boolean): Observable<*>
    fun sendListingEnquiry(listingContactMessage: BaseListingMessage): Observable<Any>
    fun getAreaPriceEstimate(areaId: Double, typeId: Double, priceRange: Double): Observable<*>
    fun trackPageView(listingNumber: String, loggedInAgencyId: Int?, promotedListingType: Int): Observable<Any>
    fun fetchSearchAreaById(areaId: Int, areaType: Int): Observable<SearchArea>
    fun getLocationHierarchy(): Observable<MutableList<SearchArea>?>
    fun recordListingView(listingNumber: Int, loggedInAgencyId: Int, promotedListingType: Int): Observable<Any>
    fun updateUserDetails(userDetails: UserDetails): Observable<UserDetails>
    /**
     * Takes an alert id and returns an Observable, unlike GeneralRepository.deleteSavedSearch,
     * which returns nothing.
     */
    fun deleteSavedSearch(alertId: Int): Observable<*>
    fun deleteAccount(): Observable<*>
    fun getPhotoUrl(listingNumber: String, fetchedListingTypeId: Int): Observable<String?>
    fun getNearbyPins(listingMapPin: IListingMapPin, searchRadius: Int): Observable<MutableList<IListingMapPin>?>
    fun getSearchResultsPage(pageNumber: Int, pageSize: Int, criteria: SearchCriteria): Observable<*>
    fun getListingsNearCoordinates(coordinates: Coordinates, radiusKm: Int): Observable<ArrayList<ListingNotAvailable>>
    fun requestPasswordReset(fcmToken: String): Observable<Boolean>
    fun updateNotificationPreferences(aliasIds: ArrayList<Int>, syncNotificationPreferences: Boolean): Observable<Boolean>
    fun reportListing(reportListing: ReportListing): Observable<Any>
    fun countSearchResults(mSearchCriteria: SearchCriteria): Observable<MutableList<Int>?>
    fun getSimilarListings(listingId: Int, listingServiceType: Int): Observable<MutableList<SearchArea>?>
    fun getUserProfile(): Observable<*>
    fun getComparisonListings(requests: List<*>): Observable<ArrayList<ListingNotAvailable>>
    fun getListingWithSearchAreas(listingNumber: String): Observable<ListingNotAvailable>
    /**
     * currentStartYear and totalsGranularity are plain ints chosen by the caller, and the call
     * emits a DevelopmentResults model.
     */
    fun getSearchTotals(searchCriteria: SearchCriteria, currentStartYear: Int, totalsGranularity: Int): Observable<com.seltazo.core.models.DevelopmentResults>
    fun getNearestSuburb(currentPassword: String, newPassword: String, repeatNewPassword: String): Observable<SearchArea>
    /**
     * Emits a ListingResults model for the criteria; rentalFrequency and exclusionId are required
     * ints.
     */
    fun getSearchMapPins(searchCriteria: SearchCriteria, rentalFrequency: Int, exclusionId: Int): Observable<com.seltazo.core.models.ListingResults>
    fun reportDevelopment(reportListing: ReportDevelopment): Observable<Any>
}
