package app.service;

import com.seltazo.core.models.ContactUs;
import com.seltazo.core.models.Coordinates;
import com.seltazo.core.models.LogView;
import com.seltazo.core.models.ReportDevelopment;
import com.seltazo.core.models.SavedSearch;
import com.seltazo.core.models.SearchCriteria;
import com.seltazo.core.models.UserFavouriteSummary;
import com.seltazo.core.models.authentication.UserRegistrationDetails;
import com.seltazo.core.models.listing.BaseListingMessage;
import com.seltazo.core.models.listing.ReportListing;
import com.seltazo.core.models.map.IListingMapPin;
import com.seltazo.core.models.map.MapBounds;
import com.seltazo.core.models.map.SearchPolygon;
import com.seltazo.core.models.user.UserDetails;

import fe.j_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every call returns the same j_2 type, whatever the request.
 */
public interface PropertyApi {
   j_2 getSearchFilters();

   j_2 searchListings(SearchCriteria criteria);

   j_2 getListingsPage(int page, int count);

   j_2 getAgentProfile(int agentId);

   j_2 getById(int id);

   /**
    * radius is a double; this signature does not fix its unit.
    */
   j_2 searchNearby(List polygon, double radius);

   j_2 getMapPinDetails(IListingMapPin mapPin);

   j_2 updateFavourites(ArrayList favourites, boolean replace);

   j_2 searchByBoundsAndDate(Coordinates northEast, Coordinates southWest, List filters, Date date);

   j_2 getNearbyPins(IListingMapPin mapPin, int page);

   j_2 getSavedSearches();

   j_2 countSearchResults(SearchCriteria criteria);

   j_2 getNearestSuburb(String city, String suburb, String country);

   j_2 getRecentlyViewed();

   j_2 searchSuburbs(String query);

   j_2 getCurrentUser();

   j_2 getSuburbStatistics(String suburbId);

   j_2 getDevelopmentByReference(String reference);

   j_2 updateSavedSearchName(int searchId, String name);

   j_2 getFavourites();

   /**
    * page comes before count and both are int, so swapping them still compiles.
    */
   j_2 getSearchResultsPage(int page, int count, SearchCriteria criteria);

   j_2 getAreaPriceEstimate(double latitude, double longitude, double radius);

   j_2 getSuburbDetails(String suburbId);

   j_2 getSimilarListings(int listingId, int page);

   /**
    * pageIndex and pageSize are adjacent ints, so swapping them still compiles. The zoom level is
    * a float here but an int in getSearchTotals and getSearchMapPins.
    */
   j_2 searchInPolygon(SearchPolygon searchPolygon, MapBounds mapBounds, SearchCriteria criteria, float desiredZoomLevel, int pageIndex, int pageSize, boolean enabled);

   j_2 saveSearch(SearchCriteria criteria, boolean notify);

   j_2 addFavourite(UserFavouriteSummary favourite);

   j_2 recordListingView(int listingId, int viewType, LogView logView);

   /**
    * Integer coordinates, unlike the doubles elsewhere; a latitude of -33.92 becomes -33 after an
    * int cast, and either value may be null.
    */
   j_2 getLocationSuggestions(Integer latitude, Integer longitude);

   j_2 deleteSavedSearches(List searchIds);

   j_2 getAppConfig();

   j_2 getListingsByIds(List listingIds);

   j_2 sendListingEnquiry(BaseListingMessage message, LogView logView);

   j_2 markListingsRead(List listingIds);

   j_2 getViewCount(int listingId);

   j_2 requestPasswordReset(String email);

   j_2 trackSearchEvent(String eventName, LogView logView);

   j_2 reportListing(ReportListing report);

   j_2 getLocationHierarchy();

   j_2 getUserProfile();

   /**
    * dateFrom and dateTo are adjacent ints, so the compiler does not check their order.
    * listingType may be null.
    */
   j_2 getListingStatistics(int listingId, int dateFrom, int dateTo, Integer listingType);

   j_2 getDevelopmentById(int developmentId);

   j_2 syncFavourites(UserFavouriteSummary summary);

   j_2 updateSavedSearch(SavedSearch search);

   j_2 getAgentListings(String agentId);

   j_2 updateUserDetails(UserDetails details);

   j_2 getAddressSuggestions(String query);

   j_2 getSellerProfile(String sellerId);

   j_2 deleteFavourite(int listingId, String reason);

   j_2 getMarketSummary();

   /**
    * Takes a Date, while getNotificationsSince takes a raw long timestamp.
    */
   j_2 getListingsSince(Date startDate);

   j_2 getNotificationsSince(long timestamp);

   j_2 updateNotificationPreferences(ArrayList preferences, boolean enabled);

   j_2 getSearchTotals(SearchCriteria criteria, int zoomLevel, int boundsStep);

   j_2 trackPageView(String page, Integer position, LogView logView);

   j_2 getPhotoUrl(String photoId, int size);

   j_2 getComparisonListings(List listingIds);

   j_2 reportDevelopment(ReportDevelopment report);

   j_2 authenticateUser(String email, String password);

   j_2 submitContactRequest(ContactUs contactRequest);

   j_2 getLatestEnquiries(int feedId, int maxItems);

   j_2 registerUser(UserRegistrationDetails registration);

   j_2 logout();

   /**
    * Five adjacent String parameters; arguments in the wrong order compile without error.
    */
   j_2 logUserAction(String action, int actionType, String category, String label, String detail, String status, LogView logView);

   j_2 getListingDetails(int listingId);

   j_2 searchAgents(String query);

   j_2 getUserByEmail(String email);

   j_2 getListingsNearCoordinates(Coordinates coordinates, int page);

   j_2 getSearchMapPins(SearchCriteria criteria, int zoomLevel, int boundsStep);

   j_2 getSearchCount(SearchCriteria criteria);
}
