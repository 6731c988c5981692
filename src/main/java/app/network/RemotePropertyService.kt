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
import io.reactivex.Observable as j_2
import io.reactivex.Observable
import java.util.Date
import androidx.collection.SparseArrayCompat

/**
 * The defaults create a RestApiService and a LocalDataSource, and other instances can be passed
 * in. dalService is used only for signed-out favourites.
 */
open class RemotePropertyService(
    private val mClient: RestApiService = RestApiService(),
    private val dalService: DalService = LocalDataSource()
) : PropertyApi {

    override fun getListingByReference(fcmToken: String): j_2<*> =
        mClient.registerFcmToken(fcmToken).toObservable<Any>()

    override fun searchNearby(requests: List<*>, radius: Double): j_2<*> =
        mClient.getSuburbsByIdsForZoom(
            RestRequestMapper.toAreaInformationRequests(requests as List<AreaInformationRequest>),
            radius
        ).map(AreaInformationsMapper())

    override fun getSearchFilters(): j_2<*> =
        mClient.deleteAllUserAlerts().map(GoogleAnalyticsMapper())

    override fun submitContactRequest(contactUsModel: ContactUs): j_2<*> =
        mClient.contactUs(RestRequestMapper.toContactUsRequest(contactUsModel)).map { contactUsResponse ->
            ContactUsResponse(
                contactUsResponse.crmTicketNumber,
                AreaTypeCodes.toResultType(contactUsResponse.userResultType)
            )
        }

    override fun getAgentProfile(agencyId: Int): j_2<*> =
        mClient.getAgentDetails(agencyId).map(AgencyMapper())

    override fun updateFavourites(
        listingNumbers: ArrayList<*>,
        includeDevelopments: Boolean
    ): j_2<*> =
        mClient.getListingsByIds(listingNumbers as List<String>)
            .map(ListingSummariesMapper(includeDevelopments))

    override fun getMapPinDetails(listingMapPin: IListingMapPin): j_2<*> =
        mClient.getListingsByNumbersAndDevelopments(
            RestRequestMapper.listingIdentifiersFromPin(listingMapPin),
            RestRequestMapper.developmentIdsFromPin(listingMapPin)
        ).map(MapPinsMapper())

    override fun authenticateUser(email: String?, password: String?): j_2<*> =
        mClient.changePassword(RestRequestMapper.toPasswordChange(email, password))
            .map(UserUpdateResultMapper())

    override fun searchListings(criteria: SearchCriteria): j_2<*> =
        mClient.saveUserAlert(RestRequestMapper.toUserAlert(criteria, false)).map { response ->
            val (_, result, alertId, message) = response
            // Only AddAlertResult.Exception becomes an error, carrying the server message. Every
            // other result returns alertId as it is.
            if (result == AddAlertResult.Exception) {
                throw BadRequestException(Exception(message), message)
            }
            alertId
        }

    override fun getListingStatistics(
        agentId: Int,
        developmentId: Int,
        listingNumber: Int,
        year: Int?
    ): j_2<*> =
        mClient.getDevelopmentLeads(
            agentId,
            ApiEnumMapper.toDevelopmentLeadType(developmentId),
            RestRequestMapper.toListingType(listingNumber),
            year
        ).map(GoogleAnalyticsMapper())

    override fun getCurrentUser(): j_2<*> =
        mClient.getUserProfile().map(UserDetailsMapper())

    /**
     * This is reused by the alert and route paths to fetch search areas. It sends the criteria via
     * toRegion with false.
     */
    open fun countSearchResults2(searchCriteria: SearchCriteria): j_2<ResponseWithGoogleAnalytics<List<SearchArea>>> =
        mClient.getListingsInRegion(RestRequestMapper.toRegion(searchCriteria, false)).map(SearchAreasResponseMapper()) as j_2<ResponseWithGoogleAnalytics<List<SearchArea>>>

    override fun getSearchCount(criteria: SearchCriteria): j_2<*> =
        mClient.searchListings(RestRequestMapper.toListingCriteria(criteria)).map { response -> response.toCountWithAnalytics() }

    /**
     * The count is passed through unchanged, and the analytics part stays null when the response
     * carries none.
     */
    private fun ListingsCountResponse.toCountWithAnalytics(): ResponseWithGoogleAnalytics<Int> = ResponseWithGoogleAnalytics(
        count,
        googleAnalytics?.let { ga -> GoogleAnalyticsMapper().toGoogleAnalytics(ga) }
    )

    override fun getListingsPage(startPage: Int, length: Int): j_2<*> =
        mClient.getLatestListingsPage(startPage, length).map(NotificationResultMapper())

    override fun getSavedSearches(): j_2<*> =
        mClient.getNotifications().map(NotificationResultMapper())

    override fun sendListingEnquiry(
        listingContactMessage: BaseListingMessage,
        logView: LogView
    ): j_2<*> {
        val listingNumber = listingContactMessage.listingNumber
        // Development messages are addressed by developerId, and every other message by its
        // listing number. The message itself is sent in full either way.
        val contactId = when (listingContactMessage) {
            is DevelopmentContactMessage -> listingContactMessage.developerId.toString()
            else -> listingNumber
        }

        return mClient.sendContactMessage(
            contactId,
            RestRequestMapper.toContactMessage(listingContactMessage, logView)
        ).map(ContactMessageResultMapper())
    }

    override fun getAreaPriceEstimate(
        latitude: Double,
        longitude: Double,
        distance: Double
    ): j_2<*> =
        mClient.getLocationsNearby(latitude, longitude, distance).map(AreaInformationsMapper())

    /**
     * The single id is wrapped in a one-item list, and the second argument is always false here.
     */
    override fun getDevelopmentById(developmentId: Int): j_2<*> =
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
    ): j_2<*> {
        // This changes the caller's criteria: searchPolygon is replaced by the bounds points
        // before either request is built. The separate polygon argument is passed on only as the
        // polygon points.
        searchCriteria.searchPolygon = bounds.points.toMutableList()
        // The criteria's search type picks both the endpoint and the mapper. Both branches send
        // the same average price, paging and developer-ads flag.
        return if (searchCriteria.isDevelopmentSearchType) {
            mClient.searchDevelopmentsInPolygon(
                RestRequestMapper.toDevelopmentPolygonCriteria(searchCriteria, polygon?.points),
                averagePrice,
                startPage,
                length,
                includeDevelopersAds
            ).map(DevelopmentMapPinMapper())
        } else {
            mClient.searchListingsInPolygon(
                RestRequestMapper.toListingPolygonCriteria(searchCriteria, polygon?.points),
                averagePrice,
                startPage,
                length,
                includeDevelopersAds
            ).map(MapMarkerResultMapper())
        }
    }

    override fun getMarketSummary(): j_2<*> =
        mClient.getUserFavourites().map(FavouritesMapper())

    override fun logUserAction(
        listingNumber: String,
        leadType: Int,
        message: String,
        phone: String?,
        email: String?,
        name: String?,
        logView: LogView
    ): j_2<*> =
        mClient.logLead(
            listingNumber,
            ApiEnumMapper.toLeadType(leadType),
            message,
            phone,
            email,
            name,
            RestRequestMapper.toLogViewDetail(logView)
        ).map(GoogleAnalyticsMapper())

    override fun getUnreadCount(): j_2<*> = mClient.getUndeliveredNotificationCount()

    override fun getNotificationsSince(lastNotificationId: Long): j_2<*> =
        mClient.markNotificationRead(lastNotificationId).map(GoogleAnalyticsMapper())

    override fun updateSavedSearchName(searchId: Int, comment: String): j_2<*> =
        mClient.addSanitizedComment(searchId, comment).map(GoogleAnalyticsMapper())

    override fun saveSearch(searchCriteria: SearchCriteria, includeDevelopments: Boolean): j_2<*> =
        mClient.searchSavedListings(
            RestRequestMapper.toListingCriteria(searchCriteria),
            includeDevelopments
        ).map(SuburbsWithCountResponseMapper())

    /**
     * No mapper is applied, so the client's own result is returned as is.
     */
    override fun getRecentlyViewed(): j_2<*> =
        mClient.getRecentlyViewed()

    override fun getFavourites(): j_2<*> =
        mClient.getZoomLevels().map(ZoomLevelMapper())

    override fun getNotifications(): j_2<*> =
        mClient.markAllNotificationsRead().map(GoogleAnalyticsMapper())

    override fun getSuburbDetails(searchText: String): j_2<*> =
        mClient.searchAreas(searchText).map(SearchAreasResponseMapper())

    override fun updateUserDetails(userDetails: UserDetails): j_2<*> =
        mClient.updateUserProfile(RestRequestMapper.toUserProfileDetails(userDetails)).map(UserProfileResultMapper())

    override fun getListingsSince(lastSync: Date?): j_2<*> =
        mClient.getDevelopmentsSince(RestRequestMapper.toOffsetDateTime(lastSync)).map(DevelopmentsSinceMapper())

    override fun deleteSavedSearch(searchId: Int): j_2<*> =
        mClient.deleteUserAlert(searchId).map(GoogleAnalyticsMapper())

    override fun deleteAccount(): j_2<*> =
        mClient.deleteUser().map(GoogleAnalyticsMapper())

    override fun trackPageView(
        listingNumber: String,
        parentId: Int?,
        logView: LogView
    ): j_2<*> =
        mClient.logListingView(listingNumber, parentId, RestRequestMapper.toLogViewDetail(logView)).map(GoogleAnalyticsMapper())

    override fun getLocationSuggestions(area: Int?, areaType: Int?): j_2<*> = mClient.getEnquiries(area, areaType).map(
        LocationSuggestionsMapper()
    )

    override fun getAddressSuggestions(listingNumber: String): j_2<*> = mClient.addFavourite(listingNumber).map(
        AddFavouriteResultMapper()
    )

    /**
     * listingType is used twice, converted for the request and raw for ShowcaseDevelopmentMapper.
     */
    override fun getPhotoUrl(listingNumber: String, listingType: Int): j_2<*> = mClient.getDevelopmentByNumber(
        listingNumber,
        RestRequestMapper.toListingType(listingType)
    ).map(ShowcaseDevelopmentMapper(listingType))

    override fun deleteFavourite(groupId: Int, fmcToken: String?): j_2<*> = mClient.addComment(groupId, fmcToken).map(
        GoogleAnalyticsMapper()
    )

    /**
     * This is the same request as getMapPinDetails; only the mapper differs, taking length.
     */
    override fun getNearbyPins(listingMapPin: IListingMapPin, length: Int): j_2<*> = mClient.getListingsByNumbersAndDevelopments(
        RestRequestMapper.listingIdentifiersFromPin(listingMapPin),
        RestRequestMapper.developmentIdsFromPin(listingMapPin)
    ).map(MapPinInfoWindowMapper(length))

    override fun getAgentListings(emailAddress: String): j_2<*> =
        mClient.setActiveUser(emailAddress).map(GoogleAnalyticsMapper())

    override fun logout(): j_2<*> =
        mClient.getRecentlyViewed().map(InitializationDataMapper())

    override fun recordListingView(agencyId: Int, listingNumber: Int, logView: LogView): j_2<*> = mClient.logListingViewForUser(
        agencyId,
        RestRequestMapper.toListingType(listingNumber),
        RestRequestMapper.toLogViewDetail(logView)
    ).map(ListingViewMapper(listingNumber))

    override fun getSearchResultsPage(areaId: Int, areaType: Int, criteria: SearchCriteria): j_2<*> = mClient.getSuggestions(
        areaId,
        ApiEnumMapper.toSuggestionType(areaType),
        RestRequestMapper.toListingCriteria(criteria)
    ).map(SearchAreasResponseMapper())

    override fun getListingsByIds(savedSearches: List<*>): j_2<*> =
        mClient.updateUserAlerts(RestRequestMapper.toUserAlerts(savedSearches as List<SavedSearch>))
            .map(UserAlertsResponseMapper())
            .concatMap { userAlertsResult -> this.userAlertsWithSearchAreas(userAlertsResult) }

    /**
     * The area lookup is built from the alerts result's regionCriteria, so it can only start once
     * that result exists.
     */
    private fun userAlertsWithSearchAreas(result: UserAlertsResult): j_2<*> =
        countSearchResults2(result.regionCriteria)
            .map { searchAreasResponse -> result.attachAlertSearchAreas(searchAreasResponse) }

    private fun UserAlertsResult.attachAlertSearchAreas(
        searchAreasResponse: ResponseWithGoogleAnalytics<List<SearchArea>>
    ): ResponseWithGoogleAnalytics<List<SearchCriteria>> {
        // Each alert's areas are replaced by the fetched areas with the same hash code.
        val areaById = SparseArrayCompat<SearchArea>()
        // Fetched areas are keyed by their hashCode(), and these are the only areas an alert can
        // keep. A null value list is treated as empty, so every alert then ends up with no areas.
        searchAreasResponse.value.orEmpty().forEach { area -> areaById.put(area.hashCode(), area) }
        userAlerts.forEach { alert ->
            val areas = arrayListOf<SearchArea>()
            if (!alert.searchAreas.isNullOrEmpty()) {
                // An alert area with no fetched area of the same hash code is dropped, so an alert
                // can come back with fewer areas than it sent.
                alert.searchAreas!!.forEach { area -> areaById.get(area.hashCode())?.let { areas.add(it) } }
            }
            // This always assigns a new list. An alert whose areas were null or empty ends up with
            // an empty list, never null.
            alert.searchAreas = areas
        }

        // The same userAlerts list is returned after being changed in place, paired with the
        // analytics from the area lookup, not from the alerts response.
        return ResponseWithGoogleAnalytics(userAlerts, searchAreasResponse.googleAnalyticsV4)
    }

    override fun getAppConfig(): j_2<*> =
        mClient.getDeviceUserListings().map(ApplicationExpiredMapper())

    override fun removeSavedSearches(notificationIds: List<*>): j_2<*> =
        mClient.deleteNotifications(notificationIds as List<Number>).map(GoogleAnalyticsMapper())

    override fun getListingsNearCoordinates(
        coordinates: Coordinates,
        zoomLevel: Int
    ): j_2<*> {
        val searchCriteria = SearchCriteria(zoomLevel).apply {
            // Both remote config values are read at call time, so a config change affects the next
            // call. The radius polygon is built around the given coordinates.
            searchPolygon = GeoUtils.radiusPolygon(coordinates, RemoteConfigImpl.getInstance().dimenSearchBarHeight.toDouble()).points
        }

        return mClient.searchAreaInPolygon(
            RestRequestMapper.toListingPolygonCriteria(searchCriteria, null),
            RemoteConfigImpl.getInstance().dimenMarkerSize
        ).map(SearchAreasResponseMapper(true))
    }

    override fun getSuburbStatistics(emailAddress: String): j_2<*> =
        mClient.getUserStatus(emailAddress).map(ListingSummariesResponseMapper())

    override fun requestPasswordReset(fcmToken: String): j_2<*> =
        mClient.unregisterFcmToken(fcmToken).toObservable<Any>()

    override fun trackSearchEvent(listingNumber: String, logView: LogView): j_2<*> {
        // The flag is read per call. When it is true the search matches any field, and when false
        // it is limited to the listing number.
        val listingSearchField = if (RemoteConfigImpl.getInstance().isUseAgencyRef) {
            ListingSearchField.Any
        } else {
            ListingSearchField.ListingNumber
        }

        return mClient.getListingDetails(listingNumber, listingSearchField, RestRequestMapper.toLogViewDetail(logView))
            .map(ListingMapper())
    }

    override fun searchByBoundsAndDate(
        origin: Coordinates,
        destination: Coordinates,
        route: List<*>?,
        departureDateTime: Date
    ): j_2<*> {
        val start = RestRequestMapper.toGeoLatLong(origin)
        val end = RestRequestMapper.toGeoLatLong(destination)
        val geoPoints = RestRequestMapper.toGeoPoints(route as List<Coordinates>?)
        val departure = RestRequestMapper.toOffsetDateTime(departureDateTime)
        // The !! throws NullPointerException if toOffsetDateTime yields null for the departure
        // date. A null route is passed on to toGeoPoints.
        return mClient.getTravelTime(start, end, geoPoints, departure!!).map(TravelTimeMapper())
    }

    /**
     * Login state is checked on every call. Note that the local page is read with the start page
     * first and the size second, the reverse of this method's parameters.
     */
    override fun getAvailableTimeSlots(numberItems: Int, startPage: Int): j_2<*> =
        if (AppSessionObserver.instance.sessionStore.isLoggedIn()) {
            mClient.getUserPagedItems(numberItems, startPage).map(FavouriteDetailsMapper())
        } else {
            // Signed-out users' favourites are kept in local storage.
            dalService.getFavouritePage(startPage, numberItems).let { favourites ->
                if (favourites.size == 0) {
                    // An empty local page makes no remote call and returns j_2.j() instead.
                    Observable.empty()
                } else {
                    // The local keys are copied into a fresh list for the request, and the same
                    // favourites map is handed to the mapper.
                    val codes = arrayListOf<String>().apply { addAll(favourites.keys) }
                    mClient.getListingsByIds(codes).map(FavouriteListingsMapper(favourites as HashMap<String, Any?>))
                }
            }
        }

    override fun updateSavedSearch(savedSearch: SavedSearch): j_2<*> =
        mClient.updateUserAlert(RestRequestMapper.toUserAlert(savedSearch, false)).map(GoogleAnalyticsMapper())

    override fun getSellerProfile(url: String): j_2<*> =
        mClient.getRouteInformation(url)
            .map(RouteInformationMapper())
            .concatMap { information -> this.routeWithSearchAreas(information) }

    private fun routeWithSearchAreas(information: RouteInformation?): j_2<*> =
        if (information?.results != null) {
            // The same property was checked just above. It is read again with !! because the null
            // check does not carry over to it here.
            val results = information.results!!
            countSearchResults2(results.criteria)
                .map { searchAreasResponse -> information.attachSearchAreas(searchAreasResponse) }
        } else {
            Observable.just(information)
        }

    private fun RouteInformation.attachSearchAreas(
        searchAreasResponse: ResponseWithGoogleAnalytics<List<SearchArea>>
    ): RouteInformation {
        // This overwrites the criteria's areas in place. A null value list sets them to null,
        // unlike the alert path, which always leaves a list.
        results!!.criteria.searchAreas =
            searchAreasResponse.value?.toMutableList()
        return this
    }

    override fun updateNotificationPreferences(aliasIds: ArrayList<*>, addAliases: Boolean): j_2<*> = mClient.getDevelopmentsByIds(
        aliasIds as ArrayList<Int>,
        addAliases
    ).map(AliasesMapper())

    override fun markListingsRead(listingNumbers: List<*>): j_2<*> = mClient.getListingsByIds(
        listingNumbers as List<String>).map(
        ListingSummariesMapper()
    )

    override fun registerUser(userRegistrationDetails: UserRegistrationDetails): j_2<*> = mClient.registerUser(
        StringUtils.toStringOrNull(userRegistrationDetails.emailAddress),
        StringUtils.toStringOrNull(userRegistrationDetails.password)
    ).map(UserUpdateResultMapper())

    override fun addFavourite(userFavourite: UserFavouriteSummary): j_2<*> = mClient.addFavourite(
        userFavourite.listingNumber,
        userFavourite.groupId
    ).map(FavouriteAddedMapper())

    override fun reportListing(reportListing: ReportListing): j_2<*> = mClient.reportListing(
        reportListing.listingNumber,
        ApiEnumMapper.toReportListingReasonType(reportListing.reportListingReason),
        reportListing.comment,
        reportListing.name,
        reportListing.emailAddress,
        ApiEnumMapper.toReportListingReporterType(reportListing.reporterType!!)
    ).map(ReportListingMapper())

    override fun syncFavourites(userFavourite: UserFavouriteSummary): j_2<*> = mClient.removeFavourite(
        userFavourite.listingNumber,
        userFavourite.groupId
    ).map(GoogleAnalyticsMapper())

    override fun countSearchResults(searchCriteria: SearchCriteria): j_2<*> = mClient.getLocationsSuggestedFromSearch(
        RestRequestMapper.toListingCriteria(searchCriteria),
        searchCriteria.searchText
    ).map(AreaSuggestionsResponseMapper())

    override fun getDevelopmentByReference(searchText: String): j_2<*> = mClient.getDevelopmentSuggestions(
        searchText
    ).map(DevelopmentSuggestionsMapper())

    override fun getViewCount(listingNumber: Int): j_2<*> = mClient.getDevelopmentSummary(
        listingNumber
    ).map(ZoomLevelMapper())

    override fun getUserByEmail(userEmailAddress: String?): j_2<*> = mClient.resetPassword(
        userEmailAddress
    ).map(GoogleAnalyticsMapper())

    override fun getSimilarListings(listingNumber: Int, listingType: Int): j_2<*> = mClient.getArea(
        listingNumber,
        ApiEnumMapper.toAreaType(listingType)
    ).map(AreaInformationMapper())

    override fun getLocationHierarchy(): j_2<*> {
        // Only the url of the response is kept.
        return mClient.getCommunications().map { heroImage -> heroImage.url }
    }

    override fun getUserProfile(): j_2<*> {
        return mClient.getUserProfile().map(UserDetailsMapper())
    }

    override fun getComparisonListings(requests: List<*>): j_2<*> = mClient.getSuburbsByIds(
        RestRequestMapper.toAreaInformationRequests(requests as List<AreaInformationRequest>)
    ).map(AreaInformationMapper())

    override fun getListingDetails(listingNumber: Int): j_2<*> = mClient.getSavedListing(
        listingNumber
    ).map(ListingDetailsMapper())

    override fun searchSuburbs(listingNumber: String): j_2<*> = mClient.getListing(
        listingNumber,
        ListingSearchField.ListingNumber
    ).map(ListingSearchMapper())

    override fun getSearchTotals(searchCriteria: SearchCriteria, startPage: Int, pageSize: Int): j_2<*> {
        // A criteria with a polygon goes to the polygon page endpoint. Both branches use the same
        // listing type, paging and DevelopmentResultsMapper.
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

    override fun getNearestSuburb(currentPassword: String, newPassword: String, repeatNewPassword: String): j_2<*> = mClient.updatePassword(
        UserPassword(
            currentPassword,
            newPassword,
            repeatNewPassword
        )
    ).map(UserUpdateResultMapper())

    /**
     * The polygon branch passes null polygon points, unlike getSearchTotals, which passes
     * searchPolygon itself. Both branches share one DevelopmentSearchMapper built from the
     * criteria.
     */
    override fun getSearchMapPins(searchCriteria: SearchCriteria, startPage: Int, pageSize: Int): j_2<*> = if (searchCriteria.hasSearchPolygon()) {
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

    override fun reportDevelopment(reportDevelopment: ReportDevelopment): j_2<*> = mClient.reportDevelopment(
        reportDevelopment.developmentId,
        reportDevelopment.comment,
        reportDevelopment.name,
        reportDevelopment.emailAddress
    ).map(ReportListingResponseMapper())
}
