/*
 * Adapts the remote property API to the search repository contract: most methods forward their
 * arguments to restServiceManager and narrow the returned Observable with a cast. Methods that
 * report a view, contact or event first build a LogView through createLogViewFull or
 * createContactLogView. Those helpers read the shared SessionHolder session to choose the user id.
 * Lead-type calls also raise a counter in shared preferences, and enquiries record the listing in
 * the local data store. getListingWithSearchAreas chains a second, blocking request through
 * attachSearchAreas to fill in the listing's search areas.
 */
package app.search

import app.core.SessionHolder
import app.localstore.DalService
import app.localstore.LocalDataSource
import app.network.RemotePropertyService
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.service.PropertyApi
import app.util.TextFormatter2
import com.seltazo.core.models.ContactUs
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.LogView
import com.seltazo.core.models.ReportDevelopment
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.development.DevelopmentContactMessage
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
 * Implementation of SearchRepository that delegates to the remote search service
 * and builds the log views sent along with listing requests.
 */
class ListingRepository(
    private val restServiceManager: PropertyApi = RemotePropertyService(),
    private val sharedPreferencesManager: SharedPreferencesManager = AppPreferences(),
    private val dalService: DalService = LocalDataSource(),
) : SearchRepository {

    // region Listing queries

    override fun getListingByReference(fcmToken: String): Observable<ListingNotAvailable> =
        restServiceManager.getListingByReference(fcmToken) as Observable<ListingNotAvailable>

    /**
     * Type erasure leaves this cast unchecked: it confirms only that the value is an Observable.
     * An element of another type fails with ClassCastException where a subscriber uses it, not
     * here. The same holds for every cast to a parameterized Observable in this class.
     */
    override fun searchNearby(requests: List<*>, searchRadius: Double): Observable<MutableList<ListingNotAvailable>> =
        restServiceManager.searchNearby(requests, searchRadius) as Observable<MutableList<ListingNotAvailable>>

    override fun submitContactRequest(contactUs: ContactUs): Observable<Boolean> =
        restServiceManager.submitContactRequest(contactUs) as Observable<Boolean>

    fun fetchFromUrl(url: String): Observable<ListingNotAvailable> =
        restServiceManager.getSellerProfile(url) as Observable<ListingNotAvailable>

    override fun updateFavourites(groupListingNumbers: ArrayList<String>,
                                  addToFavourites: Boolean,
    ): Observable<Boolean> =
        restServiceManager.updateFavourites(groupListingNumbers, addToFavourites) as Observable<Boolean>

    override fun getMapPinDetails(listingMapPin: IListingMapPin): Observable<IListingMapPin> =
        restServiceManager.getMapPinDetails(listingMapPin) as Observable<IListingMapPin>

    fun fetchSearchSuggestions(searchString: String): Observable<MutableList<SavedSearch>> =
        restServiceManager.getSuburbDetails(searchString) as Observable<MutableList<SavedSearch>>

    fun fetchSearchAreaSuggestions(searchString: String): Observable<MutableList<SearchArea>> =
        restServiceManager.getDevelopmentByReference(searchString) as Observable<MutableList<SearchArea>>

    override fun getListingStatistics(listingId: Int,
                                      statisticType: Int,
                                      statisticGraph: Int,
                                      publisherId: Int?,
    ): Observable<*> {
        // The lead counter goes up as soon as the method is called, before anything subscribes to
        // the returned Observable. It therefore counts the call whether or not the request later
        // succeeds.
        sharedPreferencesManager.incrementLeads()
        return restServiceManager.getListingStatistics(listingId, statisticType, statisticGraph, publisherId)
    }

    override fun getSearchCount(criteria: SearchCriteria): Observable<MutableList<Int>> =
        restServiceManager.getSearchCount(criteria) as Observable<MutableList<Int>>

    /**
     * Arguments map by position onto createLogViewFull: category becomes the report type, action
     * becomes the promoted listing type, and the development context is 0. A category of 6
     * therefore leaves shouldLog unassigned.
     */
    override fun trackSearchEvent(listingNumber: String, originId: Int, category: Int, action: Int) =
        restServiceManager.trackSearchEvent(listingNumber, createLogViewFull(originId, category, action, 0))

    override fun logUserAction(listingNumber: String,
                               category: Int,
                               message: String,
                               developmentName: String,
                               source: String,
                               ip: String,
                               originId: Int,
                               promotedListingType: Int,
    ): Observable<Any> {
        // As in getListingStatistics, the count is raised before the request is built or
        // subscribed.
        sharedPreferencesManager.incrementLeads()
        // The contact log view is always marked for logging with report type 0. originId fills the
        // user id only when nobody is logged in.
        return restServiceManager.logUserAction(listingNumber,
            category,
            message,
            developmentName,
            source,
            ip,
            createContactLogView(promotedListingType, originId))
    }

    override fun searchByPolygon(polygon: SearchPolygon?,
                                 bounds: MapBounds,
                                 searchCriteria: SearchCriteria,
                                 zoom: Float,
                                 requestId: Int,
                                 type: Int,
                                 origin: Boolean,
    ): Observable<*> =
        restServiceManager.searchInPolygon(polygon, bounds, searchCriteria, zoom, requestId, type, origin)

    override fun sendListingEnquiry(listingContactMessage: BaseListingMessage): Observable<Any> {
        // Starts from an all-zero log view. Origin 0 means the user id is set only for a logged-in
        // session, and report type 0 makes shouldLog true.
        val logView = createLogViewFull(0, 0, 0, 0)
        // The local view record is written only for a non-blank listing number, at call time,
        // whatever happens to the remote request.
        if (!TextFormatter2.isBlankText(listingContactMessage.listingNumber)) {
            dalService.recordListingView(listingContactMessage.listingNumber!!)
        }
        // Only development messages carry a lead context; other messages keep the 0 set when the
        // log view was built.
        if (listingContactMessage is DevelopmentContactMessage) {
            logView.developmentLeadContext = listingContactMessage.developmentType
        }
        // The promoted type comes from the message and replaces the 0 passed to createLogViewFull.
        logView.promotedListingType = listingContactMessage.promotedListingType
        sharedPreferencesManager.incrementLeads()
        return restServiceManager.sendListingEnquiry(listingContactMessage, logView)
    }

    override fun getAreaPriceEstimate(areaId: Double, typeId: Double, priceRange: Double): Observable<*> =
        restServiceManager.getAreaPriceEstimate(areaId, typeId, priceRange)

    /**
     * A null origin leaves the user id unassigned unless a session is logged in. loggedInAgencyId
     * travels as a separate argument and is not written into the log view.
     */
    override fun trackPageView(listingNumber: String, loggedInAgencyId: Int?, promotedListingType: Int): Observable<Any> =
        restServiceManager.trackPageView(listingNumber, loggedInAgencyId, createContactLogView(promotedListingType, null))

    /**
     * Area types 1 and 9 share the same lookup. Any other type than 1, 3, 5 or 9 throws here, at
     * call time, rather than through the returned Observable.
     */
    override fun fetchSearchAreaById(areaId: Int, areaType: Int): Observable<SearchArea> {
        when (areaType) {
            1 -> {
                return restServiceManager.getListingDetails(areaId) as Observable<SearchArea>
            }
            3 -> {
                return restServiceManager.getDevelopmentById(areaId) as Observable<SearchArea>
            }
            5 -> {
                return restServiceManager.getViewCount(areaId) as Observable<SearchArea>
            }
            9 -> {
                return restServiceManager.getListingDetails(areaId) as Observable<SearchArea>
            }
            else -> {
                // TypeNotPresentException is unchecked, so callers get it as a runtime exception
                // with no Observable created. For example, areaType 2 ends here with "2" as the
                // exception's type name.
                throw TypeNotPresentException(areaType.toString(), Throwable("Area type not supported in fetch SearchArea by id"))
            }
        }
    }

    override fun getLocationHierarchy(): Observable<MutableList<SearchArea>?> =
        restServiceManager.getLocationHierarchy() as Observable<MutableList<SearchArea>?>

    override fun recordListingView(listingNumber: Int, loggedInAgencyId: Int, promotedListingType: Int): Observable<Any> =
        restServiceManager.recordListingView(listingNumber, loggedInAgencyId, createLogView(promotedListingType, loggedInAgencyId))

    override fun updateUserDetails(userDetails: UserDetails): Observable<UserDetails> =
        restServiceManager.updateUserDetails(userDetails) as Observable<UserDetails>

    override fun deleteSavedSearch(alertId: Int): Observable<*> =
        restServiceManager.deleteSavedSearch(alertId)

    override fun deleteAccount(): Observable<*> =
        restServiceManager.deleteAccount()

    override fun getPhotoUrl(listingNumber: String, fetchedListingTypeId: Int): Observable<String?> =
        restServiceManager.getPhotoUrl(listingNumber, fetchedListingTypeId) as Observable<String?>

    override fun getNearbyPins(listingMapPin: IListingMapPin, searchRadius: Int): Observable<MutableList<IListingMapPin>?> =
        restServiceManager.getNearbyPins(listingMapPin, searchRadius) as Observable<MutableList<IListingMapPin>?>

    override fun getSearchResultsPage(pageNumber: Int,
                                      pageSize: Int,
                                      criteria: SearchCriteria,
    ): Observable<*> =
        restServiceManager.getSearchResultsPage(pageNumber, pageSize, criteria)

    override fun getListingsNearCoordinates(coordinates: Coordinates, radiusKm: Int): Observable<ArrayList<ListingNotAvailable>> =
        restServiceManager.getListingsNearCoordinates(coordinates, radiusKm) as Observable<ArrayList<ListingNotAvailable>>

    override fun requestPasswordReset(fcmToken: String): Observable<Boolean> =
        restServiceManager.requestPasswordReset(fcmToken) as Observable<Boolean>

    override fun updateNotificationPreferences(aliasIds: ArrayList<Int>,
                                               syncNotificationPreferences: Boolean,
    ): Observable<Boolean> =
        restServiceManager.updateNotificationPreferences(aliasIds, syncNotificationPreferences) as Observable<Boolean>

    override fun reportListing(reportListing: ReportListing): Observable<Any> =
        restServiceManager.reportListing(reportListing)

    override fun countSearchResults(mSearchCriteria: SearchCriteria): Observable<MutableList<Int>?> =
        restServiceManager.countSearchResults(mSearchCriteria) as Observable<MutableList<Int>?>

    override fun getSimilarListings(listingId: Int, listingServiceType: Int): Observable<MutableList<SearchArea>?> =
        restServiceManager.getSimilarListings(listingId, listingServiceType) as Observable<MutableList<SearchArea>?>

    override fun getUserProfile(): Observable<*> =
        restServiceManager.getUserProfile()

    override fun getComparisonListings(requests: List<*>): Observable<ArrayList<ListingNotAvailable>> =
        restServiceManager.getComparisonListings(requests) as Observable<ArrayList<ListingNotAvailable>>

    /**
     * Each emitted listing passes through attachSearchAreas, which makes a second request and
     * blocks on it inside map. The thread delivering the first response therefore waits for the
     * second one.
     */
    override fun getListingWithSearchAreas(listingNumber: String): Observable<ListingNotAvailable> =
        (restServiceManager.searchSuburbs(listingNumber) as Observable<ListingNotAvailable>).map { attachSearchAreas(it) }

    override fun getSearchTotals(searchCriteria: SearchCriteria,
                                 currentStartYear: Int,
                                 totalsGranularity: Int,
    ): Observable<com.seltazo.core.models.DevelopmentResults> =
        restServiceManager.getSearchTotals(searchCriteria, currentStartYear, totalsGranularity) as Observable<com.seltazo.core.models.DevelopmentResults>

    override fun getNearestSuburb(currentPassword: String, newPassword: String, repeatNewPassword: String): Observable<SearchArea> =
        restServiceManager.getNearestSuburb(currentPassword, newPassword, repeatNewPassword) as Observable<SearchArea>

    override fun getSearchMapPins(searchCriteria: SearchCriteria,
                                  rentalFrequency: Int,
                                  exclusionId: Int,
    ): Observable<com.seltazo.core.models.ListingResults> =
        restServiceManager.getSearchMapPins(searchCriteria, rentalFrequency, exclusionId) as Observable<com.seltazo.core.models.ListingResults>

    override fun reportDevelopment(reportListing: ReportDevelopment): Observable<Any> =
        restServiceManager.reportDevelopment(reportListing)

    // endregion

    // region Log helpers

    private fun createLogView(originId: Int, developmentLeadContext: Int): LogView =
        createLogViewFull(originId, 0, 0, developmentLeadContext)

    /**
     * Fills the log view for view and event reporting. The user id follows a fixed precedence: a
     * logged-in session's credentials win, then a positive originId, and otherwise userId is not
     * assigned. For example, logged out with originId 0 leaves it unassigned, while logged out
     * with originId 42 sets 42.
     */
    private fun createLogViewFull(originId: Int,
                                  listingReportType: Int,
                                  promotedListingType: Int,
                                  developmentLeadContext: Int,
    ): LogView {
        val logView = LogView()
        // Views of report type 6 are not logged
        if (listingReportType != 6) {
            logView.shouldLog = true
        }
        logView.logListingViewsReportType = listingReportType
        // SessionHolder.instance is read on every call, so the user id reflects the session when
        // the log view is built, not when the repository was created.
        val appDependencies = SessionHolder.instance
        logView.promotedListingType = promotedListingType
        logView.developmentLeadContext = developmentLeadContext
        if (appDependencies.sessionStore.isLoggedIn()) {
            // The !! requires a logged-in session to have credentials; a null here throws
            // NullPointerException from this helper.
            logView.userId = appDependencies.sessionStore.getCredentials()!!.userId
        } else if (originId > 0) {
            logView.userId = originId
        }
        return logView
    }

    /**
     * Variant for contact and page-view logging. shouldLog is set unconditionally, the report type
     * is fixed at 0 and the development lead context is not touched. originId may be null, which
     * behaves like a non-positive id.
     */
    private fun createContactLogView(promotedListingType: Int, originId: Int?): LogView {
        val logView = LogView()
        logView.shouldLog = true
        logView.logListingViewsReportType = 0
        val appDependencies = SessionHolder.instance
        logView.promotedListingType = promotedListingType
        if (appDependencies.sessionStore.isLoggedIn()) {
            logView.userId = appDependencies.sessionStore.getCredentials()!!.userId
        } else if (originId != null && originId > 0) {
            logView.userId = originId
        }
        return logView
    }

    // endregion

    // region Helpers

    // Keeps only the listing's own suburb, and only when it still has properties
    private fun attachSearchAreas(listingNotAvailable: ListingNotAvailable): ListingNotAvailable {
        // Any listing type other than 2 searches with service type 1. For example, listingType 2
        // gives SearchCriteria(2) and listingType 5 gives SearchCriteria(1).
        val serviceType = if (listingNotAvailable.listingType != 2) 1 else 2
        val searchAreas = ArrayList<SearchArea>()
        // The criteria hold exactly one area, the listing's own suburb.
        searchAreas.add(SearchArea(listingNotAvailable.suburbId, listingNotAvailable.suburb, 1))
        val searchCriteria = SearchCriteria(serviceType)
        searchCriteria.searchAreas = searchAreas
        // blockingFirst waits on the calling thread for the first emission and throws if the
        // request errors. Inside the map of getListingWithSearchAreas, that ends the outer
        // Observable with the error.
        val counts = restServiceManager.saveSearch(searchCriteria, true).blockingFirst() as ResponseWithGoogleAnalytics<List<SearchArea>?>
        val listingsWithSearches = ArrayList<SearchArea>()
        // A null or empty response leaves listingsWithSearches empty, and setSearchAreas is still
        // called with that empty list.
        if (counts.value?.isNotEmpty() == true) {
            for (searchArea in counts.value!!) {
                // For example, if the response holds only the listing's suburb with propertyCount
                // 0, the listing gets an empty list; other area ids are dropped whatever their
                // count.
                if (searchArea.areaId == listingNotAvailable.suburbId
                    && searchArea.propertyCount > 0) {
                    listingsWithSearches.add(searchArea)
                }
            }
        }

        listingNotAvailable.setSearchAreas(listingsWithSearches)
        return listingNotAvailable
    }

    // endregion
}
