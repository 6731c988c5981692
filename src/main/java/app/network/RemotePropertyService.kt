/*
 * Implements PropertyApi by forwarding each call to a RestApiService client. Inputs go through
 * RestRequestMapper or ApiEnumMapper, and most replies pass through a mapper class, with each
 * result returned as an Observable. Two calls chain a second request with concatMap.
 * getListingsByIds updates user alerts and then fetches areas for the alerts' region criteria.
 * getSellerProfile fetches route information and then does the same for its criteria. Both second
 * steps go through countSearchResults2 and write the fetched areas back into the first reply's
 * objects. getAvailableTimeSlots checks the session when called and reads favourites either from
 * the server or from the local DalService. Remote config values are read from the RemoteConfigImpl
 * singleton each time they are used.
 */
package app.network

import app.config.RemoteConfigImpl
import app.core.AppSessionObserver
import app.localstore.DalService
import app.localstore.LocalDataSource
import app.mapping.AddFavouriteResultMapper
import app.mapping.AgencyMapper
import app.mapping.AliasesMapper
import app.mapping.ApiEnumMapper
import app.mapping.ApplicationExpiredMapper
import app.mapping.AreaInformationMapper
import app.mapping.AreaInformationsMapper
import app.mapping.AreaTypeCodes
import app.mapping.CityResponseMapper
import app.mapping.ContactMessageResultMapper
import app.mapping.DevelopmentMapPinMapper
import app.mapping.DevelopmentResultsMapper
import app.mapping.DevelopmentSearchMapper
import app.mapping.SuggestionsMapper as DevelopmentSuggestionsMapper
import app.mapping.DevelopmentsSinceMapper
import app.mapping.FavouriteAddedMapper
import app.mapping.FavouriteDetailsMapper
import app.mapping.FavouriteListingsMapper
import app.mapping.FavouritesMapper
import app.mapping.GoogleAnalyticsMapper
import app.mapping.InitializationDataMapper
import app.mapping.SuburbResponseMapper as ListingDetailsMapper
import app.mapping.ListingMapper
import app.mapping.ListingResultMapper
import app.mapping.ListingResultsMapper
import app.mapping.ListingNotAvailableMapper as ListingSearchMapper
import app.mapping.ListingSummariesMapper
import app.mapping.UserStatusMapper as ListingSummariesResponseMapper
import app.mapping.DevelopmentMapper as ListingViewMapper
import app.mapping.UserEnquiriesMapper as LocationSuggestionsMapper
import app.mapping.MapMarkerResultMapper
import app.mapping.MapPinInfoWindowMapper
import app.mapping.MapPinsMapper
import app.mapping.NotificationResultMapper
import app.mapping.ReportListingMapper
import app.mapping.ReportListingResponseMapper
import app.mapping.RestRequestMapper
import app.mapping.RouteInformationMapper
import app.mapping.SearchAreasResponseMapper
import app.mapping.DevelopmentSearchMapper as ShowcaseDevelopmentMapper
import app.mapping.SuburbResponseMapper
import app.mapping.SuburbsWithCountResponseMapper
import app.mapping.AreaSuggestionsResponseMapper
import app.mapping.TravelTimeMapper
import app.mapping.UserAlertsResponseMapper
import app.mapping.UserDetailsMapper
import app.mapping.UserResultMapper as UserProfileResultMapper
import app.mapping.UserResultMapper
import app.mapping.UserStatusMapper
import app.mapping.UserUpdateResultMapper
import app.mapping.ZoomLevelMapper
import app.service.PropertyApi
import app.util.GeoUtils
import app.util.TextFormatter2 as StringUtils
import com.seltazo.core.exceptions.BadRequestException
import com.seltazo.core.models.ContactUs
import com.seltazo.core.models.ContactUsResponse
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.LogView
import com.seltazo.core.models.ReportDevelopment
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserAlertsResult
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.authentication.UserRegistrationDetails
import com.seltazo.core.models.development.DevelopmentContactMessage
import com.seltazo.core.models.listing.BaseListingMessage
import com.seltazo.core.models.listing.ReportListing
import com.seltazo.core.models.map.AreaInformationRequest
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.map.MapBounds
import com.seltazo.core.models.map.SearchPolygon
import com.seltazo.core.models.routeInformation.RouteInformation
import com.seltazo.core.models.user.UserDetails
import com.seltazo.core.restservice.model.AddAlertResult
import com.seltazo.core.restservice.model.ListingSearchField
import com.seltazo.core.restservice.model.ListingsCountResponse
import com.seltazo.core.restservice.model.UserPassword
import io.reactivex.Observable
import java.util.Date
import androidx.collection.SparseArrayCompat

/**
 * When no arguments are given, each instance creates its own RestApiService and LocalDataSource.
 * The class is open, so a subclass can replace countSearchResults2 and the non-final overrides,
 * for example to supply a test client.
 */
open class RemotePropertyService(
    private val mClient: RestApiService = RestApiService(),
    private val dalService: DalService = LocalDataSource()
) : PropertyApi {

    /**
     * toObservable<Any>() turns the client's token-registration result into the Observable type
     * the interface requires.
     */
    override fun getListingByReference(fcmToken: String): Observable<*> =
        mClient.registerFcmToken(fcmToken).toObservable<Any>()

    /**
     * The cast to List<AreaInformationRequest> is unchecked because of erasure. A list holding
     * other element types only fails later, with a ClassCastException when RestRequestMapper reads
     * an element. The radius is passed to the client unchanged.
     */
    override fun searchNearby(requests: List<*>, radius: Double): Observable<*> =
        mClient.getSuburbsByIdsForZoom(
            RestRequestMapper.toAreaInformationRequests(requests as List<AreaInformationRequest>),
            radius
        ).map(AreaInformationsMapper())

    /**
     * Deletes all of the user's alerts. GoogleAnalyticsMapper turns the reply into the
     * analytics-carrying result.
     */
    override fun getSearchFilters(): Observable<*> =
        mClient.deleteAllUserAlerts().map(GoogleAnalyticsMapper())

    /**
     * The reply is rebuilt as a ContactUsResponse. It keeps the CRM ticket number and converts the
     * server's userResultType with AreaTypeCodes.toResultType.
     */
    override fun submitContactRequest(contactUsModel: ContactUs): Observable<*> =
        mClient.contactUs(RestRequestMapper.toContactUsRequest(contactUsModel)).map { contactUsResponse ->
            ContactUsResponse(
                contactUsResponse.crmTicketNumber,
                AreaTypeCodes.toResultType(contactUsResponse.userResultType)
            )
        }

    override fun getAgentProfile(agencyId: Int): Observable<*> =
        mClient.getAgentDetails(agencyId).map(AgencyMapper())

    /**
     * The ArrayList<*> is cast unchecked to List<String>. includeDevelopments is handed to
     * ListingSummariesMapper, not sent to the server.
     */
    override fun updateFavourites(
        listingNumbers: ArrayList<*>,
        includeDevelopments: Boolean
    ): Observable<*> =
        mClient.getListingsByIds(listingNumbers as List<String>)
            .map(ListingSummariesMapper(includeDevelopments))

    /**
     * The pin is split into listing identifiers and development ids for a single request.
     * getNearbyPins sends the same request but maps the reply with MapPinInfoWindowMapper.
     */
    override fun getMapPinDetails(listingMapPin: IListingMapPin): Observable<*> =
        mClient.getListingsByNumbersAndDevelopments(
            RestRequestMapper.listingIdentifiersFromPin(listingMapPin),
            RestRequestMapper.developmentIdsFromPin(listingMapPin)
        ).map(MapPinsMapper())

    /**
     * The email and password, either of which may be null, are packed into a password-change
     * request by RestRequestMapper.toPasswordChange.
     */
    override fun authenticateUser(email: String?, password: String?): Observable<*> =
        mClient.changePassword(RestRequestMapper.toPasswordChange(email, password))
            .map(UserUpdateResultMapper())

    /**
     * The alert is built with RestRequestMapper.toUserAlert(criteria, false). The reply is
     * destructured by position: its first component is ignored, then come the result code, the new
     * alert id and the message.
     */
    override fun searchListings(criteria: SearchCriteria): Observable<*> =
        mClient.saveUserAlert(RestRequestMapper.toUserAlert(criteria, false)).map { response ->
            val (_, result, alertId, message) = response
            // An Exception result is turned into a BadRequestException carrying the server
            // message. Because it is thrown inside map, RxJava delivers it to the subscriber as
            // onError instead of emitting an id.
            if (result == AddAlertResult.Exception) {
                throw BadRequestException(Exception(message), message)
            }
            // On any other result code the new alert id is the emitted value.
            alertId
        }

    /**
     * developmentId is converted with ApiEnumMapper.toDevelopmentLeadType and listingNumber with
     * RestRequestMapper.toListingType. year may be null and is passed through.
     */
    override fun getListingStatistics(
        agentId: Int,
        developmentId: Int,
        listingNumber: Int,
        year: Int?
    ): Observable<*> =
        mClient.getDevelopmentLeads(
            agentId,
            ApiEnumMapper.toDevelopmentLeadType(developmentId),
            RestRequestMapper.toListingType(listingNumber),
            year
        ).map(GoogleAnalyticsMapper())

    /**
     * Loads the signed-in user's profile and maps it with UserDetailsMapper. getUserProfile makes
     * the same call.
     */
    override fun getCurrentUser(): Observable<*> =
        mClient.getUserProfile().map(UserDetailsMapper())

    /**
     * This is the only typed, open lookup here. userAlertsWithSearchAreas and routeWithSearchAreas
     * both depend on it, so overriding it changes both chains. The region is built with
     * toRegion(searchCriteria, false), and the final cast is unchecked.
     */
    open fun countSearchResults2(searchCriteria: SearchCriteria): Observable<ResponseWithGoogleAnalytics<List<SearchArea>>> =
        mClient.getListingsInRegion(RestRequestMapper.toRegion(searchCriteria, false)).map(SearchAreasResponseMapper()) as Observable<ResponseWithGoogleAnalytics<List<SearchArea>>>

    /**
     * The reply's count is emitted together with its converted analytics, rather than going
     * through a mapper class.
     */
    override fun getSearchCount(criteria: SearchCriteria): Observable<*> =
        mClient.searchListings(RestRequestMapper.toListingCriteria(criteria)).map { response -> response.toCountWithAnalytics() }

    /**
     * A null googleAnalytics field gives a null second value. A fresh GoogleAnalyticsMapper is
     * created for each conversion.
     */
    private fun ListingsCountResponse.toCountWithAnalytics(): ResponseWithGoogleAnalytics<Int> = ResponseWithGoogleAnalytics(
        count,
        googleAnalytics?.let { ga -> GoogleAnalyticsMapper().toGoogleAnalytics(ga) }
    )

    override fun getListingsPage(startPage: Int, length: Int): Observable<*> =
        mClient.getLatestListingsPage(startPage, length).map(NotificationResultMapper())

    /**
     * Fetches notifications and maps them with NotificationResultMapper, the same mapper
     * getListingsPage uses for its paged call.
     */
    override fun getSavedSearches(): Observable<*> =
        mClient.getNotifications().map(NotificationResultMapper())

    override fun sendListingEnquiry(
        listingContactMessage: BaseListingMessage,
        logView: LogView
    ): Observable<*> {
        // The listing number is read before the type check so the non-development branch can reuse
        // it.
        val listingNumber = listingContactMessage.listingNumber
        // A development message is addressed by its developer id, turned into a string. Every
        // other message is addressed by its listing number.
        val contactId = when (listingContactMessage) {
            is DevelopmentContactMessage -> listingContactMessage.developerId.toString()
            else -> listingNumber
        }

        // The whole message and the view log are sent together. ContactMessageResultMapper
        // converts the reply.
        return mClient.sendContactMessage(
            contactId,
            RestRequestMapper.toContactMessage(listingContactMessage, logView)
        ).map(ContactMessageResultMapper())
    }

    /**
     * The three numbers are passed to the nearby-locations call as given, and
     * AreaInformationsMapper converts the reply.
     */
    override fun getAreaPriceEstimate(
        latitude: Double,
        longitude: Double,
        distance: Double
    ): Observable<*> =
        mClient.getLocationsNearby(latitude, longitude, distance).map(AreaInformationsMapper())

    /**
     * Loads a development summary by id and maps it with CityResponseMapper. getViewCount sends
     * the same request but uses ZoomLevelMapper.
     */
    override fun getDevelopmentById(developmentId: Int): Observable<*> =
        mClient.getDevelopmentSummary(developmentId)
            .map(CityResponseMapper())

    override fun searchInPolygon(
        polygon: SearchPolygon?,
        bounds: MapBounds,
        searchCriteria: SearchCriteria,
        averagePrice: Float,
        startPage: Int,
        length: Int,
        includeDevelopersAds: Boolean
    ): Observable<*> {
        // The caller's criteria object is changed in place: its polygon becomes the map bounds'
        // points before either request is built. The caller sees this change after the call
        // returns.
        searchCriteria.searchPolygon = bounds.points.toMutableList()
        // The criteria's search type picks both the endpoint and the mapper. Development searches
        // produce DevelopmentMapPinMapper results; all others produce MapMarkerResultMapper
        // results.
        return if (searchCriteria.isDevelopmentSearchType) {
            // The optional polygon's points are passed separately from the bounds now stored in
            // the criteria. A null polygon sends null points. The price, paging values and
            // developer-ads flag are passed unchanged.
            mClient.searchDevelopmentsInPolygon(
                RestRequestMapper.toDevelopmentPolygonCriteria(searchCriteria, polygon?.points),
                averagePrice,
                startPage,
                length,
                includeDevelopersAds
            ).map(DevelopmentMapPinMapper())
        } else {
            // This branch sends the same arguments to the listings polygon endpoint.
            mClient.searchListingsInPolygon(
                RestRequestMapper.toListingPolygonCriteria(searchCriteria, polygon?.points),
                averagePrice,
                startPage,
                length,
                includeDevelopersAds
            ).map(MapMarkerResultMapper())
        }
    }

    /**
     * Loads the user's favourites and maps them with FavouritesMapper.
     */
    override fun getMarketSummary(): Observable<*> =
        mClient.getUserFavourites().map(FavouritesMapper())

    /**
     * leadType is converted with ApiEnumMapper.toLeadType and the view log with toLogViewDetail.
     * The optional contact fields may be null and are sent as they are.
     */
    override fun logUserAction(
        listingNumber: String,
        leadType: Int,
        message: String,
        phone: String?,
        email: String?,
        name: String?,
        logView: LogView
    ): Observable<*> =
        mClient.logLead(
            listingNumber,
            ApiEnumMapper.toLeadType(leadType),
            message,
            phone,
            email,
            name,
            RestRequestMapper.toLogViewDetail(logView)
        ).map(GoogleAnalyticsMapper())

    /**
     * No mapper is applied, so subscribers receive the client's own result type.
     */
    override fun getUnreadCount(): Observable<*> = mClient.getUndeliveredNotificationCount()

    /**
     * lastNotificationId is sent as the id of the notification to mark as read.
     */
    override fun getNotificationsSince(lastNotificationId: Long): Observable<*> =
        mClient.markNotificationRead(lastNotificationId).map(GoogleAnalyticsMapper())

    override fun updateSavedSearchName(searchId: Int, comment: String): Observable<*> =
        mClient.addSanitizedComment(searchId, comment).map(GoogleAnalyticsMapper())

    /**
     * The criteria is converted with toListingCriteria, and the flag goes to the server.
     * SuburbsWithCountResponseMapper converts the reply.
     */
    override fun saveSearch(searchCriteria: SearchCriteria, includeDevelopments: Boolean): Observable<*> =
        mClient.searchSavedListings(
            RestRequestMapper.toListingCriteria(searchCriteria),
            includeDevelopments
        ).map(SuburbsWithCountResponseMapper())

    /**
     * The raw client result is returned. logout calls the same endpoint but maps it with
     * InitializationDataMapper.
     */
    override fun getRecentlyViewed(): Observable<*> =
        mClient.getRecentlyViewed()

    override fun getFavourites(): Observable<*> =
        mClient.getZoomLevels().map(ZoomLevelMapper())

    override fun getNotifications(): Observable<*> =
        mClient.markAllNotificationsRead().map(GoogleAnalyticsMapper())

    override fun getSuburbDetails(searchText: String): Observable<*> =
        mClient.searchAreas(searchText).map(SearchAreasResponseMapper())

    override fun updateUserDetails(userDetails: UserDetails): Observable<*> =
        mClient.updateUserProfile(RestRequestMapper.toUserProfileDetails(userDetails)).map(UserProfileResultMapper())

    /**
     * A null date is handed to toOffsetDateTime as is. The reply goes through
     * DevelopmentsSinceMapper.
     */
    override fun getListingsSince(lastSync: Date?): Observable<*> =
        mClient.getDevelopmentsSince(RestRequestMapper.toOffsetDateTime(lastSync)).map(DevelopmentsSinceMapper())

    override fun deleteSavedSearch(searchId: Int): Observable<*> =
        mClient.deleteUserAlert(searchId).map(GoogleAnalyticsMapper())

    override fun deleteAccount(): Observable<*> =
        mClient.deleteUser().map(GoogleAnalyticsMapper())

    /**
     * parentId may be null. The view log is converted before the call.
     */
    override fun trackPageView(
        listingNumber: String,
        parentId: Int?,
        logView: LogView
    ): Observable<*> =
        mClient.logListingView(listingNumber, parentId, RestRequestMapper.toLogViewDetail(logView)).map(GoogleAnalyticsMapper())

    /**
     * Both arguments may be null and are passed straight to the enquiries request.
     */
    override fun getLocationSuggestions(area: Int?, areaType: Int?): Observable<*> = mClient.getEnquiries(area, areaType).map(
        LocationSuggestionsMapper()
    )

    override fun getAddressSuggestions(listingNumber: String): Observable<*> = mClient.addFavourite(listingNumber).map(
        AddFavouriteResultMapper()
    )

    /**
     * listingType is used twice: converted for the request, and passed raw to the mapper.
     */
    override fun getPhotoUrl(listingNumber: String, listingType: Int): Observable<*> = mClient.getDevelopmentByNumber(
        listingNumber,
        RestRequestMapper.toListingType(listingType)
    ).map(ShowcaseDevelopmentMapper(listingType))

    /**
     * groupId and the optional token are sent as an addComment request.
     */
    override fun deleteFavourite(groupId: Int, fmcToken: String?): Observable<*> = mClient.addComment(groupId, fmcToken).map(
        GoogleAnalyticsMapper()
    )

    /**
     * This uses the same pin-to-request split as getMapPinDetails. length only goes to
     * MapPinInfoWindowMapper.
     */
    override fun getNearbyPins(listingMapPin: IListingMapPin, length: Int): Observable<*> = mClient.getListingsByNumbersAndDevelopments(
        RestRequestMapper.listingIdentifiersFromPin(listingMapPin),
        RestRequestMapper.developmentIdsFromPin(listingMapPin)
    ).map(MapPinInfoWindowMapper(length))

    override fun getAgentListings(emailAddress: String): Observable<*> =
        mClient.setActiveUser(emailAddress).map(GoogleAnalyticsMapper())

    override fun logout(): Observable<*> =
        mClient.getRecentlyViewed().map(InitializationDataMapper())

    /**
     * listingNumber is both converted to a listing type for the request and given to the mapper.
     */
    override fun recordListingView(agencyId: Int, listingNumber: Int, logView: LogView): Observable<*> = mClient.logListingViewForUser(
        agencyId,
        RestRequestMapper.toListingType(listingNumber),
        RestRequestMapper.toLogViewDetail(logView)
    ).map(ListingViewMapper(listingNumber))

    /**
     * areaType is converted to a suggestion type. The criteria goes as listing criteria.
     */
    override fun getSearchResultsPage(areaId: Int, areaType: Int, criteria: SearchCriteria): Observable<*> = mClient.getSuggestions(
        areaId,
        ApiEnumMapper.toSuggestionType(areaType),
        RestRequestMapper.toListingCriteria(criteria)
    ).map(SearchAreasResponseMapper())

    /**
     * The SavedSearch list is cast unchecked, converted, and sent as one alert update. concatMap
     * runs the follow-up area lookup for each mapped result in turn, so results come out in the
     * same order.
     */
    override fun getListingsByIds(savedSearches: List<*>): Observable<*> =
        mClient.updateUserAlerts(RestRequestMapper.toUserAlerts(savedSearches as List<SavedSearch>))
            .map(UserAlertsResponseMapper())
            .concatMap { userAlertsResult -> this.userAlertsWithSearchAreas(userAlertsResult) }

    /**
     * Each alert result makes one area request, built from its own regionCriteria.
     */
    private fun userAlertsWithSearchAreas(result: UserAlertsResult): Observable<*> =
        countSearchResults2(result.regionCriteria)
            .map { searchAreasResponse -> result.attachAlertSearchAreas(searchAreasResponse) }

    private fun UserAlertsResult.attachAlertSearchAreas(
        searchAreasResponse: ResponseWithGoogleAnalytics<List<SearchArea>>
    ): ResponseWithGoogleAnalytics<List<SearchCriteria>> {
        // Each alert's areas are replaced by the fetched areas with the same hash code.
        val areaById = SparseArrayCompat<SearchArea>()
        // The fetched areas are keyed by hashCode. Two fetched areas with equal hash codes
        // collide, and the later one replaces the earlier. A null area list is treated as empty.
        searchAreasResponse.value.orEmpty().forEach { area -> areaById.put(area.hashCode(), area) }
        // Alerts are changed in place, and the same list is returned below.
        userAlerts.forEach { alert ->
            val areas = arrayListOf<SearchArea>()
            // An alert with null or empty areas ends up with an empty list, never null.
            if (!alert.searchAreas.isNullOrEmpty()) {
                // Areas with no fetched match are dropped, and the alert's own order is kept. For
                // example, an alert with [A, B] and fetched [B2, C], where B2 has B's hash code,
                // ends up with [B2].
                alert.searchAreas!!.forEach { area -> areaById.get(area.hashCode())?.let { areas.add(it) } }
            }
            alert.searchAreas = areas
        }

        // The returned analytics come from the area response, not from the alert-update reply.
        return ResponseWithGoogleAnalytics(userAlerts, searchAreasResponse.googleAnalyticsV4)
    }

    override fun getAppConfig(): Observable<*> =
        mClient.getDeviceUserListings().map(ApplicationExpiredMapper())

    /**
     * The id list is cast unchecked to List<Number> before deletion.
     */
    override fun removeSavedSearches(notificationIds: List<*>): Observable<*> =
        mClient.deleteNotifications(notificationIds as List<Number>).map(GoogleAnalyticsMapper())

    override fun getListingsNearCoordinates(
        coordinates: Coordinates,
        zoomLevel: Int
    ): Observable<*> {
        // A criteria object is built from the zoom level alone. Its polygon is a radius polygon
        // around the coordinates, with the radius taken from remote config.
        val searchCriteria = SearchCriteria(zoomLevel).apply {
            searchPolygon = GeoUtils.radiusPolygon(coordinates, RemoteConfigImpl.getInstance().dimenSearchBarHeight.toDouble()).points
        }

        // No extra points are passed, so the request uses the polygon set above. A second remote
        // config value is sent as the second argument.
        return mClient.searchAreaInPolygon(
            RestRequestMapper.toListingPolygonCriteria(searchCriteria, null),
            RemoteConfigImpl.getInstance().dimenMarkerSize
        ).map(SearchAreasResponseMapper(true))
    }

    /**
     * Fetches the user status for the email and maps it with the mapper imported here as
     * ListingSummariesResponseMapper.
     */
    override fun getSuburbStatistics(emailAddress: String): Observable<*> =
        mClient.getUserStatus(emailAddress).map(ListingSummariesResponseMapper())

    /**
     * Unregisters the token. As in getListingByReference, the result is adapted with
     * toObservable<Any>().
     */
    override fun requestPasswordReset(fcmToken: String): Observable<*> =
        mClient.unregisterFcmToken(fcmToken).toObservable<Any>()

    override fun trackSearchEvent(listingNumber: String, logView: LogView): Observable<*> {
        // The remote config flag decides how the server matches listingNumber: against any field,
        // or only the listing number field.
        val listingSearchField = if (RemoteConfigImpl.getInstance().isUseAgencyRef) {
            ListingSearchField.Any
        } else {
            ListingSearchField.ListingNumber
        }

        // The view log is sent with the details request, and ListingMapper converts the reply.
        return mClient.getListingDetails(listingNumber, listingSearchField, RestRequestMapper.toLogViewDetail(logView))
            .map(ListingMapper())
    }

    override fun searchByBoundsAndDate(
        origin: Coordinates,
        destination: Coordinates,
        route: List<*>?,
        departureDateTime: Date
    ): Observable<*> {
        val start = RestRequestMapper.toGeoLatLong(origin)
        val end = RestRequestMapper.toGeoLatLong(destination)
        // The route may be null. It is cast unchecked to List<Coordinates>? before being converted
        // to geo points.
        val geoPoints = RestRequestMapper.toGeoPoints(route as List<Coordinates>?)
        // A non-null date is passed here, but the result is still asserted non-null below.
        val departure = RestRequestMapper.toOffsetDateTime(departureDateTime)
        // If the converted departure time is null, the !! throws NullPointerException when the
        // method is called, before any Observable exists.
        return mClient.getTravelTime(start, end, geoPoints, departure!!).map(TravelTimeMapper())
    }

    /**
     * The login check runs when the method is called, not when the result is subscribed to. A
     * subscription made later keeps the branch chosen at call time.
     */
    override fun getAvailableTimeSlots(numberItems: Int, startPage: Int): Observable<*> =
        if (AppSessionObserver.instance.sessionStore.isLoggedIn()) {
            // The remote call takes the item count first and the page second. The local call below
            // takes them the other way round.
            mClient.getUserPagedItems(numberItems, startPage).map(FavouriteDetailsMapper())
        } else {
            // Signed-out users' favourites are kept in local storage.
            dalService.getFavouritePage(startPage, numberItems).let { favourites ->
                if (favourites.size == 0) {
                    // An empty local page makes no remote call and returns Observable.j() instead.
                    Observable.empty()
                } else {
                    // The favourite keys are copied into a list, in the map's iteration order, to
                    // request those listings.
                    val codes = arrayListOf<String>().apply { addAll(favourites.keys) }
                    // The favourites are cast to a HashMap so the mapper can use the local entries
                    // along with the fetched listings. A map of another concrete class would throw
                    // ClassCastException at call time.
                    mClient.getListingsByIds(codes).map(FavouriteListingsMapper(favourites as HashMap<String, Any?>))
                }
            }
        }

    /**
     * The saved search becomes a user alert through toUserAlert(savedSearch, false).
     */
    override fun updateSavedSearch(savedSearch: SavedSearch): Observable<*> =
        mClient.updateUserAlert(RestRequestMapper.toUserAlert(savedSearch, false)).map(GoogleAnalyticsMapper())

    /**
     * The route lookup goes through RouteInformationMapper. concatMap then adds search areas to
     * each result, one at a time.
     */
    override fun getSellerProfile(url: String): Observable<*> =
        mClient.getRouteInformation(url)
            .map(RouteInformationMapper())
            .concatMap { information -> this.routeWithSearchAreas(information) }

    private fun routeWithSearchAreas(information: RouteInformation?): Observable<*> =
        if (information?.results != null) {
            val results = information.results!!
            // The area request uses the criteria held inside the route results.
            countSearchResults2(results.criteria)
                .map { searchAreasResponse -> information.attachSearchAreas(searchAreasResponse) }
        } else {
            Observable.just(information)
        }

    private fun RouteInformation.attachSearchAreas(
        searchAreasResponse: ResponseWithGoogleAnalytics<List<SearchArea>>
    ): RouteInformation {
        // Unlike the alert path, there is no hash matching here: the criteria's areas are replaced
        // by a copy of the whole fetched list. A null list sets them to null.
        results!!.criteria.searchAreas =
            searchAreasResponse.value?.toMutableList()
        // The same RouteInformation instance is returned, now changed.
        return this
    }

    /**
     * The id list is cast unchecked to ArrayList<Int>. The flag is sent to the server, and
     * AliasesMapper converts the reply.
     */
    override fun updateNotificationPreferences(aliasIds: ArrayList<*>, addAliases: Boolean): Observable<*> = mClient.getDevelopmentsByIds(
        aliasIds as ArrayList<Int>,
        addAliases
    ).map(AliasesMapper())

    /**
     * This is the same request as updateFavourites, but uses the mapper's default constructor.
     */
    override fun markListingsRead(listingNumbers: List<*>): Observable<*> = mClient.getListingsByIds(
        listingNumbers as List<String>).map(
        ListingSummariesMapper()
    )

    /**
     * The email and password pass through StringUtils.toStringOrNull before registration.
     */
    override fun registerUser(userRegistrationDetails: UserRegistrationDetails): Observable<*> = mClient.registerUser(
        StringUtils.toStringOrNull(userRegistrationDetails.emailAddress),
        StringUtils.toStringOrNull(userRegistrationDetails.password)
    ).map(UserUpdateResultMapper())

    /**
     * The listing number and group id are sent to addFavourite. getAddressSuggestions uses a
     * one-argument overload of the same call.
     */
    override fun addFavourite(userFavourite: UserFavouriteSummary): Observable<*> = mClient.addFavourite(
        userFavourite.listingNumber,
        userFavourite.groupId
    ).map(FavouriteAddedMapper())

    /**
     * Both the reason and the reporter type are converted with ApiEnumMapper.
     */
    override fun reportListing(reportListing: ReportListing): Observable<*> = mClient.reportListing(
        reportListing.listingNumber,
        ApiEnumMapper.toReportListingReasonType(reportListing.reportListingReason),
        reportListing.comment,
        reportListing.name,
        reportListing.emailAddress,
        ApiEnumMapper.toReportListingReporterType(reportListing.reporterType!!)
    ).map(ReportListingMapper())

    /**
     * The listing number and group id are sent to removeFavourite, and GoogleAnalyticsMapper
     * converts the reply.
     */
    override fun syncFavourites(userFavourite: UserFavouriteSummary): Observable<*> = mClient.removeFavourite(
        userFavourite.listingNumber,
        userFavourite.groupId
    ).map(GoogleAnalyticsMapper())

    /**
     * Sends the criteria together with its own searchText, so the text is read from the same
     * object.
     */
    override fun countSearchResults(searchCriteria: SearchCriteria): Observable<*> = mClient.getLocationsSuggestedFromSearch(
        RestRequestMapper.toListingCriteria(searchCriteria),
        searchCriteria.searchText
    ).map(AreaSuggestionsResponseMapper())

    override fun getDevelopmentByReference(searchText: String): Observable<*> = mClient.getDevelopmentSuggestions(
        searchText
    ).map(DevelopmentSuggestionsMapper())

    override fun getViewCount(listingNumber: Int): Observable<*> = mClient.getDevelopmentSummary(
        listingNumber
    ).map(ZoomLevelMapper())

    /**
     * The email may be null and is passed to resetPassword as is.
     */
    override fun getUserByEmail(userEmailAddress: String?): Observable<*> = mClient.resetPassword(
        userEmailAddress
    ).map(GoogleAnalyticsMapper())

    /**
     * listingType is converted to an area type for the area lookup.
     */
    override fun getSimilarListings(listingNumber: Int, listingType: Int): Observable<*> = mClient.getArea(
        listingNumber,
        ApiEnumMapper.toAreaType(listingType)
    ).map(AreaInformationMapper())

    override fun getLocationHierarchy(): Observable<*> {
        // Only each reply's url is emitted. The rest of the reply is discarded.
        return mClient.getCommunications().map { heroImage -> heroImage.url }
    }

    override fun getUserProfile(): Observable<*> {
        return mClient.getUserProfile().map(UserDetailsMapper())
    }

    /**
     * The request list is cast unchecked and converted, as in searchNearby, but without a radius.
     * AreaInformationMapper converts the reply.
     */
    override fun getComparisonListings(requests: List<*>): Observable<*> = mClient.getSuburbsByIds(
        RestRequestMapper.toAreaInformationRequests(requests as List<AreaInformationRequest>)
    ).map(AreaInformationMapper())

    override fun getListingDetails(listingNumber: Int): Observable<*> = mClient.getSavedListing(
        listingNumber
    ).map(ListingDetailsMapper())

    /**
     * The lookup always matches on the listing number field, whatever trackSearchEvent's remote
     * config flag says.
     */
    override fun searchSuburbs(listingNumber: String): Observable<*> = mClient.getListing(
        listingNumber,
        ListingSearchField.ListingNumber
    ).map(ListingSearchMapper())

    override fun getSearchTotals(searchCriteria: SearchCriteria, startPage: Int, pageSize: Int): Observable<*> {
        // When the criteria has a polygon, the paged polygon endpoint is used. Otherwise the plain
        // paged development search is used. Both branches map with DevelopmentResultsMapper and
        // the development type.
        if (searchCriteria.hasSearchPolygon()) {
            return mClient
                .searchDevelopmentsPolygonPage(
                    RestRequestMapper.toDevelopmentPolygonCriteria(searchCriteria, searchCriteria.searchPolygon as ArrayList<Coordinates>),
                    RestRequestMapper.toListingType(searchCriteria.developmentType),
                    startPage,
                    pageSize
                )
                .map(DevelopmentResultsMapper(searchCriteria.developmentType))
        }
        return mClient.searchDevelopments(
            RestRequestMapper.toDevelopmentCriteria(searchCriteria),
            RestRequestMapper.toListingType(searchCriteria.developmentType),
            startPage,
            pageSize
        ).map(
            DevelopmentResultsMapper(searchCriteria.developmentType)
        )
    }

    /**
     * The three password strings are sent as one UserPassword request, without any local check
     * that they match.
     */
    override fun getNearestSuburb(currentPassword: String, newPassword: String, repeatNewPassword: String): Observable<*> = mClient.updatePassword(
        UserPassword(
            currentPassword,
            newPassword,
            repeatNewPassword
        )
    ).map(UserUpdateResultMapper())

    /**
     * Polygon criteria use the polygon page endpoint with null extra points, while getSearchTotals
     * passes the polygon explicitly. Both branches give the full criteria to ListingResultsMapper.
     */
    override fun getSearchMapPins(searchCriteria: SearchCriteria, startPage: Int, pageSize: Int): Observable<*> = if (searchCriteria.hasSearchPolygon()) {
        mClient.getListingsInPolygonPage(
            RestRequestMapper.toListingPolygonCriteria(searchCriteria, null),
            startPage,
            pageSize
        ).map(ListingResultsMapper(searchCriteria))
    } else {
        mClient.searchListingsPaged(
            RestRequestMapper.toListingCriteria(searchCriteria),
            startPage,
            pageSize
        ).map(ListingResultsMapper(searchCriteria))
    }

    /**
     * The development id, comment, name and email are sent as they are.
     * ReportListingResponseMapper converts the reply.
     */
    override fun reportDevelopment(reportDevelopment: ReportDevelopment): Observable<*> = mClient.reportDevelopment(
        reportDevelopment.developmentId,
        reportDevelopment.comment,
        reportDevelopment.name,
        reportDevelopment.emailAddress
    ).map(ReportListingResponseMapper())
}
