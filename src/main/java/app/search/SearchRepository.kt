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
import io.reactivex.Observable as j_2

/**
 * Listing, area, map and user requests to the remote service. ListingRepository implements it.
 */
interface SearchRepository {
    fun getListingByReference(fcmToken: String): j_2<ListingNotAvailable>
    fun searchNearby(requests: List<*>, searchRadius: Double): j_2<MutableList<ListingNotAvailable>>
    fun submitContactRequest(contactUs: ContactUs): j_2<Boolean>
    fun updateFavourites(groupListingNumbers: ArrayList<String>, addToFavourites: Boolean): j_2<Boolean>
    fun getMapPinDetails(listingMapPin: IListingMapPin): j_2<IListingMapPin>
    fun getListingStatistics(listingId: Int, statisticType: Int, statisticGraph: Int, publisherId: Int?): j_2<*>
    fun getSearchCount(criteria: SearchCriteria): j_2<MutableList<Int>>
    fun trackSearchEvent(listingNumber: String, originId: Int, category: Int, action: Int): j_2<*>
    fun logUserAction(listingNumber: String, category: Int, message: String, developmentName: String, source: String, ip: String, originId: Int, promotedListingType: Int): j_2<Any>
    fun searchByPolygon(polygon: SearchPolygon?, bounds: MapBounds, searchCriteria: SearchCriteria, zoom: Float, requestId: Int, type: Int, origin: Boolean): j_2<*>
    fun sendListingEnquiry(listingContactMessage: BaseListingMessage): j_2<Any>
    fun getAreaPriceEstimate(areaId: Double, typeId: Double, priceRange: Double): j_2<*>
    fun trackPageView(listingNumber: String, loggedInAgencyId: Int?, promotedListingType: Int): j_2<Any>
    fun fetchSearchAreaById(areaId: Int, areaType: Int): j_2<SearchArea>
    fun getLocationHierarchy(): j_2<MutableList<SearchArea>?>
    fun recordListingView(listingNumber: Int, loggedInAgencyId: Int, promotedListingType: Int): j_2<Any>
    fun updateUserDetails(userDetails: UserDetails): j_2<UserDetails>
    fun deleteSavedSearch(alertId: Int): j_2<*>
    fun deleteAccount(): j_2<*>
    fun getPhotoUrl(listingNumber: String, fetchedListingTypeId: Int): j_2<String?>
    fun getNearbyPins(listingMapPin: IListingMapPin, searchRadius: Int): j_2<MutableList<IListingMapPin>?>
    fun getSearchResultsPage(pageNumber: Int, pageSize: Int, criteria: SearchCriteria): j_2<*>
    fun getListingsNearCoordinates(coordinates: Coordinates, radiusKm: Int): j_2<ArrayList<ListingNotAvailable>>
    fun requestPasswordReset(fcmToken: String): j_2<Boolean>
    fun updateNotificationPreferences(aliasIds: ArrayList<Int>, syncNotificationPreferences: Boolean): j_2<Boolean>
    fun reportListing(reportListing: ReportListing): j_2<Any>
    fun countSearchResults(mSearchCriteria: SearchCriteria): j_2<MutableList<Int>?>
    fun getSimilarListings(listingId: Int, listingServiceType: Int): j_2<MutableList<SearchArea>?>
    fun getUserProfile(): j_2<*>
    fun getComparisonListings(requests: List<*>): j_2<ArrayList<ListingNotAvailable>>
    fun getListingWithSearchAreas(listingNumber: String): j_2<ListingNotAvailable>
    fun getSearchTotals(searchCriteria: SearchCriteria, currentStartYear: Int, totalsGranularity: Int): j_2<com.seltazo.core.models.DevelopmentResults>
    fun getNearestSuburb(currentPassword: String, newPassword: String, repeatNewPassword: String): j_2<SearchArea>
    fun getSearchMapPins(searchCriteria: SearchCriteria, rentalFrequency: Int, exclusionId: Int): j_2<com.seltazo.core.models.ListingResults>
    fun reportDevelopment(reportListing: ReportDevelopment): j_2<Any>
}
