/*
 * Wraps the app's REST calls, one public method per server operation, each delegating to a
 * generated service interface. Nearly every method builds a new APIClient from the shared
 * restServiceConfiguration with an ApiHeaderFactory, gets the service type it needs, and converts
 * the result with toObservable. getDeviceUserListings is the one method that uses
 * AuthHeaderFactory instead. The two FCM token methods return the service result as is, without
 * toObservable. Nullable parameters are often forced with `!!`, so a null argument throws
 * NullPointerException while the call is being built, before any Observable exists.
 */
package app.network

import api.AgencyService
import api.AliasService
import api.AppService
import api.BondCalculationService
import api.CityService
import api.ContactUsService
import api.DevelopmentService
import api.HomeFeedService
import api.ListingService
import api.MapAreaService
import api.MapPinService
import api.ProvinceService
import api.RouteService
import api.SearchAreaService
import api.SuburbService
import api.SuggestedAreaService
import api.TravelTimeService
import api.UserApi
import api.UserDeviceService

import app.core.AppSessionObserver
import app.headers.ApiHeaderFactory
import app.headers.AuthHeaderFactory
import app.preferences.AppPreferences
import org.threeten.bp.OffsetDateTime
import app.util.QuoteHelper

import com.seltazo.core.restservice.model.ActiveUserRequest
import com.seltazo.core.restservice.model.AreaInformationRequest
import com.seltazo.core.restservice.model.AreaType
import com.seltazo.core.restservice.model.Comments
import com.seltazo.core.restservice.model.ContactMessage
import com.seltazo.core.restservice.model.ContactMessageType
import com.seltazo.core.restservice.model.ContactUsRequest
import com.seltazo.core.restservice.model.DevelopmentCriteria
import com.seltazo.core.restservice.model.DevelopmentLeadType
import com.seltazo.core.restservice.model.DevelopmentPolygonCriteria
import com.seltazo.core.restservice.model.GeoLatLong
import com.seltazo.core.restservice.model.LeadType
import com.seltazo.core.restservice.model.ListingCriteria
import com.seltazo.core.restservice.model.ListingPolygonCriteria
import com.seltazo.core.restservice.model.ListingSearchField
import com.seltazo.core.restservice.model.ListingType
import com.seltazo.core.restservice.model.LogLeadRequest
import com.seltazo.core.restservice.model.LogViewDetail
import com.seltazo.core.restservice.model.PasswordChange
import com.seltazo.core.restservice.model.PushDeviceType
import com.seltazo.core.restservice.model.RegisterUser
import com.seltazo.core.restservice.model.ReportDevelopment
import com.seltazo.core.restservice.model.ReportListingReasonType
import com.seltazo.core.restservice.model.ReportListingReporterType
import com.seltazo.core.restservice.model.ReportListingRequest
import com.seltazo.core.restservice.model.ResetUserPassword
import com.seltazo.core.restservice.model.RouteInformationRequest
import com.seltazo.core.restservice.model.SuggestionType
import com.seltazo.core.restservice.model.TravelTimeRequest
import com.seltazo.core.restservice.model.UserAlert
import com.seltazo.core.restservice.model.UserPassword
import com.seltazo.core.restservice.model.UserProfileDetails
import com.seltazo.core.restservice.model.UserStatusRequest
import com.seltazo.core.restservice.model.custom.Region

/**
 * Holds no state besides the configuration, so an instance can be shared; the configuration also
 * supplies appVersion to getDeviceUserListings.
 */
class RestApiService constructor(private val restServiceConfiguration: RestServiceConfiguration) {

            /**
             * The no-argument form builds its configuration from ServerConfig.create with a new
             * AppPreferences, so each instance created this way reads its settings at
             * construction.
             */
            constructor(): this(ServerConfig.create(AppPreferences()))

    /**
     * Called once per request, so no client or header state is kept between calls; any change in
     * the configuration object shows up on the next request.
     */
    private fun createApi(): APIClient = APIClient.create(restServiceConfiguration, ApiHeaderFactory())

    fun getCommunications() =
        createApi().createService(AppService::class.java)
            .getHomePageHeroImage().toObservable()

    fun getUndeliveredNotificationCount() =
            createApi().createService(HomeFeedService::class.java)
                .getUndeliveredCount().toObservable()

    /**
     * A null polygon throws NullPointerException at `polygon!!` instead of reaching the map pin
     * endpoint.
     */
    fun searchListingsInPolygon(polygon: ListingPolygonCriteria?, zoomLevel: Float, page: Int, pageSize: Int, includePinType: Boolean) =
            createApi().createService(MapPinService::class.java)
                    .getListingMapPins(zoomLevel, page, pageSize, includePinType, polygon!!).toObservable()

    fun searchListingsPaged(searchCriteria: ListingCriteria, page: Int, pageSize: Int) =
            createApi().createService(ListingService::class.java)
                    .searchListings(page, pageSize, searchCriteria).toObservable()

    fun getUserProfile() =
            createApi().createService(UserApi::class.java).getUserProfile().toObservable()

    /**
     * toList copies the given list before it is sent, so changing the caller's list afterwards
     * does not alter the request; a null list throws.
     */
    fun getListingsWithDetails(listingNumbers : List<String>?) =
            createApi().createService(ListingService::class.java).getListingSummaries(true, listingNumbers!!.toList()).toObservable()

    fun getListing(listingNumber: String?, field: ListingSearchField?) =
            createApi().createService(ListingService::class.java).getOffPortalListing(listingNumber!!, field!!).toObservable()

    /**
     * Each listing number is parsed with toInt before being passed to
     * ProvinceService.getProvinces, so a value such as "12a" throws NumberFormatException and a
     * null list throws NullPointerException.
     */
    fun getListingsByNumbersLite(listingNumbers : List<String>?, includeImages: Boolean) =
            createApi().createService(ProvinceService::class.java).getProvinces(listingNumbers!!.map { it.toInt() }, includeImages).toObservable()

    // Converts the 1-based page number into an item offset.
    fun getLatestListingsPage(page: Int, pageSize: Int) =
            createApi().createService(HomeFeedService::class.java).getNotificationsWithCount((page - 1) * pageSize, pageSize).toObservable()

    /**
     * Longitude is passed before latitude, the reverse of GeoLatLong's order elsewhere in this
     * class; radiusKm may stay null, but both coordinates must be non-null.
     */
    fun getLocationsNearby(longitude: Double?, latitude: Double?, radiusKm: Double?) =
            createApi().createService(MapAreaService::class.java).getAreasByPoint(longitude!!, latitude!!, radiusKm).toObservable()

    fun getArea(id: Int?, areaType: AreaType?) =
            createApi().createService(MapAreaService::class.java).getAreaByIdAndType(id!!, areaType!!).toObservable()

    fun searchAreaInPolygon(polygon: ListingPolygonCriteria?, zoomLevel: Float) =
            createApi().createService(SearchAreaService::class.java).searchAreasInPolygon(zoomLevel, polygon!!).toObservable()

    /**
     * The second argument to searchAreas is always false here.
     */
    fun searchAreas(query: String?) =
            createApi().createService(SearchAreaService::class.java).searchAreas(query!!, false).toObservable()

    /**
     * Despite the name, this calls countListings with the criteria, not a paged search;
     * searchListingsPaged is the paged form.
     */
    fun searchListings(searchCriteria: ListingCriteria) =
            createApi().createService(ListingService::class.java).countListings(searchCriteria).toObservable()

    /**
     * A null `since` is passed through unchanged to getBondCalculationData.
     */
    fun getDevelopmentsSince(since: OffsetDateTime?) =
            createApi().createService(BondCalculationService::class.java).getBondCalculationData(since).toObservable()

    /**
     * Builds new GeoLatLong copies with latitude first, then longitude. A null waypoint list
     * becomes an empty ArrayList, so the request never holds a null list, and a non-null list is
     * copied with toList.
     */
    fun getTravelTime(origin: GeoLatLong, destination: GeoLatLong, waypoints: List<GeoLatLong>?, departureDateTime: OffsetDateTime) =
            createApi().createService(TravelTimeService::class.java).getTravelTime(
                    TravelTimeRequest(
                            GeoLatLong(origin.latitude, origin.longitude),
                            GeoLatLong(destination.latitude, destination.longitude),
                            departureDateTime,
                            waypoints?.toList() ?: ArrayList<GeoLatLong>())).toObservable()

    /**
     * The encoded polyline is wrapped in a RouteInformationRequest and must be non-null.
     */
    fun getRouteInformation(encodedPolyline: String?) =
            createApi().createService(RouteService::class.java).getRouteInformation(RouteInformationRequest(encodedPolyline!!)).toObservable()


    /**
     * This overload sends only the listing number; the overload further down also passes a
     * nullable userId.
     */
    fun addFavourite(listingNumber: String?) =
            createApi().createService(UserApi::class.java)
                    .addFavourite(listingNumber!!).toObservable()


    fun updateUserProfile(userProfile: UserProfileDetails?) =
            createApi().createService(UserApi::class.java).updateUserProfile(userProfile!!).toObservable()

    /**
     * The query is forced non-null; the criteria are sent alongside it to narrow the suggestions.
     */
    fun getLocationsSuggestedFromSearch(listingCriteria: ListingCriteria, query: String?) =
            createApi().createService(SuggestedAreaService::class.java).getListingSuggestions(query!!, listingCriteria).toObservable()

    fun getUserFavourites() =
            createApi().createService(UserApi::class.java).getFavourites().toObservable()

    /**
     * The Boolean `incl` is passed first, ahead of the criteria, to getSuburbsWithCount.
     */
    fun searchSavedListings(searchCriteria: ListingCriteria, incl: Boolean) =
            createApi().createService(SuburbService::class.java).getSuburbsWithCount(incl, searchCriteria).toObservable()

    fun getSavedListing(id: Int) =
            createApi().createService(SuburbService::class.java).getSuburb(id).toObservable()

    fun getUserPagedItems(pageNumber: Int, pageSize: Int) =
        createApi().createService(UserApi::class.java).getFavouriteDetails(pageNumber, pageSize).toObservable()

    /**
     * The trailing `!!` applies to the value returned by deleteAllUserAlerts, so a null result
     * throws before toObservable is called.
     */
    fun deleteAllUserAlerts() =
            createApi().createService(UserApi::class.java).deleteAllUserAlerts()!!.toObservable()

    fun getAgentDetails(id: Int) = createApi().createService(AgencyService::class.java).getAgency(id).toObservable()

    /**
     * The third argument to logListingView is always true; the userId may be null, but the listing
     * number and detail may not.
     */
    fun logListingView(
            listingNumber: String?,
            userId: Int?,
            detail: LogViewDetail?
    ) =
        createApi().createService(ListingService::class.java).logListingView(listingNumber!!, userId, true, detail!!).toObservable()

    /**
     * Both paging values are nullable and are passed through unchanged.
     */
    fun getEnquiries(page: Int?, pageSize: Int?) =
            createApi().createService(UserApi::class.java).getEnquiryDetails(page, pageSize).toObservable()

    fun changePassword(password: PasswordChange?) =
            createApi().createService(UserApi::class.java).changePassword(password).toObservable()

    fun getUserStatus(username: String?) =
            createApi().createService(UserApi::class.java).getUserStatus(UserStatusRequest(username!!)).toObservable()

    /**
     * Only developmentId and leadType are required; listingType and userId may be null.
     */
    fun getDevelopmentLeads(developmentId: Int?, leadType: DevelopmentLeadType?, listingType: ListingType?, userId: Int?) =
            createApi().createService(DevelopmentService::class.java).createDevelopmentLead(developmentId!!, leadType!!, listingType, userId).toObservable()

    /**
     * Unpacks the LogViewDetail into separate arguments for getDevelopment. The report type
     * expression yields the same value as the property itself, null included.
     * developmentLeadContext is forced, so a detail without one throws NullPointerException.
     */
    fun logListingViewForUser(
            developmentId: Int,
            listingType: ListingType?,
            logViewDetail: LogViewDetail
    ) =
            createApi().createService(DevelopmentService::class.java).getDevelopment(
                    developmentId,
                    logViewDetail.promotedListingType,
                    if (logViewDetail.logListingViewsReportType != null) logViewDetail.logListingViewsReportType!! else null,
                    logViewDetail.shouldLog,
                    logViewDetail.userId,
                    logViewDetail.developmentLeadContext!!,
                    listingType).toObservable()

    /**
     * The alias ids list is passed as given, not copied, and must be non-null.
     */
    fun getDevelopmentsByIds(aliasIds: ArrayList<Int>?, returnAllAttributes: Boolean) =
            createApi().createService(AliasService::class.java).getAliases(aliasIds!!, returnAllAttributes).toObservable()

    fun getDevelopmentSummary(id: Int) =
             createApi().createService(CityService::class.java).getCity(id).toObservable()

    fun getZoomLevels() =
            createApi().createService(MapAreaService::class.java).getZoomLevels().toObservable()

    /**
     * The suggestion type may be null; id and criteria are passed in that order.
     */
    fun getSuggestions(id: Int, type: SuggestionType?, searchCriteria: ListingCriteria) =
            createApi().createService(SearchAreaService::class.java).getSearchAreaById(id,  type, searchCriteria).toObservable()

    /**
     * Each Number is converted with toLong before sending, which truncates fractions, for example
     * 3.9 becomes 3. An empty list is still sent as an empty request body.
     */
    fun deleteNotifications(notificationID: List<Number>) =
            createApi().createService(HomeFeedService::class.java).markNotificationsRead(notificationID.map{it.toLong()}.toList()).toObservable()

    /**
     * The one string goes into ResetUserPassword whether it holds an email address or a mobile
     * number.
     */
    fun resetPassword(emailOrMobileNumber: String?) =
            createApi().createService(UserApi::class.java).resetPassword(ResetUserPassword(emailOrMobileNumber!!)).toObservable()

    /**
     * The comment is sent as given, including null, through addEnquiryComment; addSanitizedComment
     * below passes its text through QuoteHelper first.
     */
    fun addComment(favouriteId: Int, comment: String?) =
            createApi().createService(UserApi::class.java).addEnquiryComment(favouriteId, Comments(comment)).toObservable()

    /**
     * An empty contactMessage is sent as null, but a message of only spaces is kept.
     * LogLeadRequest takes its values by position, with the phone number before the email, the
     * reverse of this method's parameter order, so moving an argument changes which field it
     * fills. listingNumber and logViewDetail are forced non-null.
     */
    fun logLead(
        listingNumber: String?,
        leadType: LeadType?,
        name: String?,
        contactMessage: String?,
        contactEmail: String?,
        contactPhoneNumber: String?,
        logViewDetail: LogViewDetail?
    ) =
        createApi().createService(ListingService::class.java).createListingLead(
                listingNumber!!,
                LogLeadRequest(
                        leadType,
                        name,
                        if (contactMessage == "") null else contactMessage,
                        contactPhoneNumber,
                        contactEmail,
                        logViewDetail!!
                )
        ).toObservable()

    // Listing messages go to the listing service; any other message goes to the development with the numeric id.
    fun sendContactMessage(id: String?, message: ContactMessage?) =
        if (message?.contactMessageType == ContactMessageType.Listing) {
            // id must be non-null. The trailing `!!` throws if toObservable returns null.
            createApi().createService(ListingService::class.java).contactListing(id!!, message).toObservable()!!
        } else {
            // A null message also reaches this branch, because null?.contactMessageType is not
            // Listing, and then `message!!` throws. A non-numeric id throws NumberFormatException
            // from toInt, and a null id throws NullPointerException.
            createApi().createService(DevelopmentService::class.java).contactDevelopment(id?.toInt()!!, message!!).toObservable()!!
        }

    fun contactUs(request: ContactUsRequest) =
            createApi().createService(ContactUsService::class.java).contactUs(request).toObservable()

    /**
     * The five id lists are passed by position in the order suburb, city, country, province,
     * alias, which must match searchAreasByRegion's parameter order.
     */
    fun getListingsInRegion(region: Region) =
            createApi().createService(SearchAreaService::class.java)
                    .searchAreasByRegion(
                            region.suburbIds,
                            region.cityIds,
                            region.countryIds,
                            region.provinceIds,
                            region.aliasIds
                    ).toObservable()
    
    /**
     * Only the id is required; a null listingType is passed through.
     */
    fun getDevelopmentByNumber(id: String?, listingType: ListingType?) =
            createApi().createService(DevelopmentService::class.java).getDevelopmentSummary(id!!, listingType).toObservable()

    /**
     * Mirrors logListingViewForUser for listings. The LogViewDetail is spread into query values,
     * the report type passes through unchanged, and a null developmentLeadContext throws
     * NullPointerException.
     */
    fun getListingDetails(listingNumber: String, field: ListingSearchField?, logViewDetail: LogViewDetail) =
            createApi().createService(ListingService::class.java).getListing(
                    listingNumber,
                    logViewDetail.promotedListingType,
                    field,
                    if (logViewDetail.logListingViewsReportType != null) logViewDetail.logListingViewsReportType!! else null,
                    logViewDetail.shouldLog,
                    logViewDetail.userId,
                    logViewDetail.developmentLeadContext!!).toObservable()


    /**
     * Returns the service result directly, without toObservable, so callers get whatever type
     * unregisterFcmDevice declares.
     */
    fun unregisterFcmToken(fcmToken: String) =
                    createApi().createService(UserDeviceService::class.java)
                            .unregisterFcmDevice(fcmToken)

    /**
     * Same pin query as searchListingsInPolygon but for developments. The polygon must be
     * non-null.
     */
    fun searchDevelopmentsInPolygon(
            polygon: DevelopmentPolygonCriteria?,
            zoomLevel: Float,
            page: Int,
            pageSize: Int,
            includePinType: Boolean
    ) =
            createApi().createService(MapPinService::class.java)
                    .getDevelopmentMapPins(
                            zoomLevel,
                            page,
                            pageSize,
                            includePinType,
                            polygon!!
                    ).toObservable()

    /**
     * The alerts are copied with toList, and a null result from syncUserAlerts throws at `!!`.
     */
    fun updateUserAlerts(userAlerts: List<UserAlert>) =
            createApi().createService(UserApi::class.java).syncUserAlerts(userAlerts.toList())!!.toObservable()

    /**
     * The requests are copied with toList; no zoom level is sent, unlike getSuburbsByIdsForZoom.
     */
    fun getSuburbsByIds(requests: List<AreaInformationRequest>) =
            createApi().createService(MapAreaService::class.java).getAreasByIds(requests.toList()).toObservable()

    /**
     * The zoom level is passed before the copied request list.
     */
    fun getSuburbsByIdsForZoom(requests: List<AreaInformationRequest>, zoomLevel: Double) =
            createApi().createService(MapAreaService::class.java).getAreasByZoom(zoomLevel, requests.toList()).toObservable()

    /**
     * The `!!` applies to the service result, not to the id.
     */
    fun deleteUserAlert(userAlertId: Int) =
            createApi().createService(UserApi::class.java).deleteUserAlert(userAlertId)!!.toObservable()

    /**
     * The uid may be null and is wrapped in ActiveUserRequest as it is.
     */
    fun setActiveUser(uid: String?) =
        createApi().createService(UserApi::class.java)
            .activateUser(ActiveUserRequest(uid)).toObservable()

    /**
     * Both the alert and the service result are forced non-null.
     */
    fun updateUserAlert(alert: UserAlert?) =
            createApi().createService(UserApi::class.java).updateUserAlert(alert!!)!!.toObservable()

    /**
     * As in searchAreas, the second argument is always false and the query must be non-null.
     */
    fun getDevelopmentSuggestions(query: String?) =
            createApi().createService(SuggestedAreaService::class.java).getDevelopmentSuggestions(query!!, false).toObservable()

    /**
     * name and phone are forced non-null, while emailAddress is declared non-nullable, so all
     * three must be present.
     */
    fun reportDevelopment(
            id: Int?,
            name: String?,
            phone: String?,
            emailAddress: String
    ) =
            createApi().createService(DevelopmentService::class.java).reportDevelopment(id!!, ReportDevelopment(name!!, phone!!, emailAddress)).toObservable()

    /**
     * Passes null for both offset and count, so no paging values are sent, unlike
     * getLatestListingsPage.
     */
    fun getNotifications() =
            createApi().createService(HomeFeedService::class.java).getNotificationsWithCount(null, null).toObservable()

    /**
     * The polygon is forced non-null; listingType may be null and is passed after the page values.
     */
    fun searchDevelopmentsPolygonPage(
            polygon: DevelopmentPolygonCriteria?,
            listingType: ListingType?,
            pageNumber: Int,
            pageSize: Int
    ) =
            createApi().createService(DevelopmentService::class.java).getDevelopmentsByPolygon(pageNumber, pageSize,  listingType, polygon!!).toObservable()

    /**
     * Same paging argument order as searchDevelopmentsPolygonPage, but with criteria instead of a
     * polygon.
     */
    fun searchDevelopments(
            developmentCriteria: DevelopmentCriteria,
            listingType: ListingType?,
            pageNumber: Int,
            pageSize: Int
    ) =
            createApi().createService(DevelopmentService::class.java).getDevelopments(pageNumber, pageSize,  listingType, developmentCriteria).toObservable()

    /**
     * Despite the name, this returns AppService initialization data.
     */
    fun getRecentlyViewed() =
            createApi().createService(AppService::class.java).getInitializationData().toObservable()

    /**
     * Marks every notification read in one call; markNotificationRead below sends a single id.
     */
    fun markAllNotificationsRead() =
            createApi().createService(HomeFeedService::class.java).markAllNotificationsRead().toObservable()

    /**
     * Wraps the one id in a one-element list and uses the same endpoint as deleteNotifications.
     */
    fun markNotificationRead(id: Long) =
            createApi().createService(HomeFeedService::class.java).markNotificationsRead(listOf(id)).toObservable()

    /**
     * Each listing number is turned into a string with toString, so mixed Int and String entries
     * both end up as text. The development ids are passed unchanged.
     */
    fun getListingsByNumbersAndDevelopments(listingNumbers: ArrayList<Any>, developmentIds: ArrayList<Int>) =
            createApi().createService(MapPinService::class.java)
                    .getMapPinDetails(listingNumbers.map { it.toString() }, developmentIds).toObservable()

    /**
     * Paged listing search inside a polygon; a null polygon throws NullPointerException.
     */
    fun getListingsInPolygonPage(polygon: ListingPolygonCriteria?, page: Int, pageSize: Int) =
            createApi().createService(ListingService::class.java)
                    .searchListingsInPolygon(page, pageSize, polygon!!).toObservable()

    /**
     * The ids are copied with toList before sending; a null list throws.
     */
    fun getListingsByIds(listingIds: List<String>?) =
            createApi().createService(ListingService::class.java).getListingGroup(listingIds!!.toList()).toObservable()

    // Falls back to an all-zero token when no session token is saved.
    fun getDeviceUserListings() =
            createAuthApi().createService(AppService::class.java)
                    .getAppVersionExpired(restServiceConfiguration.appVersion, AppSessionObserver.instance.getSavedToken() ?: "000000000000000000000000")
                    .toObservable()

    /**
     * Differs from createApi only in using AuthHeaderFactory; getDeviceUserListings is its one
     * caller.
     */
    private fun createAuthApi(): APIClient = APIClient.create(restServiceConfiguration, AuthHeaderFactory())

    /**
     * Takes no arguments; which user is deleted depends on the headers the ApiHeaderFactory adds.
     */
    fun deleteUser() =
            createApi().createService(UserApi::class.java).deleteUser().toObservable()

    /**
     * Both username and password are forced non-null before being wrapped in RegisterUser.
     */
    fun registerUser(username: String?, password: String?) =
            createApi().createService(UserApi::class.java).registerUser(RegisterUser(username!!, password!!)).toObservable()

    /**
     * userId may be null; the listing number may not.
     */
    fun addFavourite(listingNumber: String?, userId: Int?) =
            createApi().createService(UserApi::class.java)
                    .addFavourite(listingNumber!!, userId).toObservable()

    /**
     * Counterpart to the two-argument addFavourite, with the same null rules.
     */
    fun removeFavourite(listingNumber: String?, userId: Int?) =
            createApi().createService(UserApi::class.java)
                    .removeFavourite(listingNumber!!, userId).toObservable()


    /**
     * A null UserPassword throws here, while changePassword above passes its PasswordChange
     * through without `!!`.
     */
    fun updatePassword(password: UserPassword?) =
            createApi().createService(UserApi::class.java)
                    .updatePassword(password!!).toObservable()


    /**
     * Both the alert and the value returned by addUserAlert are forced non-null.
     */
    fun saveUserAlert(alert: UserAlert?) =
            createApi().createService(UserApi::class.java).addUserAlert(alert!!)!!.toObservable()


    /**
     * reasonType may be null. reasonDetails, email and mobile are forced, so all three must be
     * present, and reporterType is always non-null. The request values are positional, with
     * reporterType first.
     */
    fun reportListing(
            listingNumber: String?,
            reasonType: ReportListingReasonType?,
            reasonDetails: String?,
            reporterEmailAddress: String?,
            reporterMobileNumber: String?,
            reporterType: ReportListingReporterType
    ) =
            createApi().createService(ListingService::class.java).reportListing(
                    listingNumber!!,
                    ReportListingRequest(
                            reporterType,
                            reasonType,
                            reasonDetails!!,
                            reporterEmailAddress!!,
                            reporterMobileNumber!!
                    )
            ).toObservable()

    /**
     * Always registers the token with PushDeviceType.Android and null as the third argument, and,
     * like unregisterFcmToken, skips toObservable.
     */
    fun registerFcmToken(fcmToken: String) =
                    createApi().createService(UserDeviceService::class.java).registerFcmDevice(fcmToken, PushDeviceType.Android, null)

    /**
     * Passes the text through QuoteHelper.quote before wrapping it in Comments, and posts it to
     * addFavouriteComment rather than the enquiry endpoint used by addComment.
     */
    fun addSanitizedComment(id: Int, comment: String) =
        createApi().createService(UserApi::class.java).addFavouriteComment(id, Comments( QuoteHelper.quote(comment))).toObservable()
}
