/*
 * Declares the remote calls the app makes for listings, searches, maps, favourites, saved
 * searches, notifications, accounts and logging. It holds no state, and each implementation
 * decides how a request runs and what its Observable emits. Because the Observables are raw, the
 * compiler does not check what they emit, and callers must cast each item themselves. Search calls
 * share a SearchCriteria argument. Map calls take pins, bounds, polygons or coordinates, and
 * logging and enquiry calls take a LogView.
 */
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every call returns the same Observable type, whatever the request.
 */
public interface PropertyApi {
   Observable getSearchFilters();

   /**
    * The whole filter set travels as one SearchCriteria; saveSearch, the paged and map searches,
    * and both count calls take the same type, so one criteria object can be reused across them.
    */
   Observable searchListings(SearchCriteria criteria);

   /**
    * Takes page first, then count, the same order getSearchResultsPage uses before its criteria.
    */
   Observable getListingsPage(int page, int count);

   Observable getAgentProfile(int agentId);

   Observable deleteSavedSearch(int id);
   Observable deleteAccount();

   Observable searchNearby(List polygon, double radius);

   Observable getMapPinDetails(IListingMapPin mapPin);

   Observable updateFavourites(ArrayList favourites, boolean replace);

   /**
    * The north-east corner comes before the south-west one; both are Coordinates, so passing them
    * in the wrong order still compiles.
    */
   Observable searchByBoundsAndDate(Coordinates northEast, Coordinates southWest, List filters, Date date);

   Observable getNearbyPins(IListingMapPin mapPin, int page);

   Observable getSavedSearches();

   Observable countSearchResults(SearchCriteria criteria);

   Observable getNearestSuburb(String city, String suburb, String country);

   Observable getRecentlyViewed();

   Observable searchSuburbs(String query);

   Observable getCurrentUser();

   Observable getSuburbStatistics(String suburbId);

   Observable getDevelopmentByReference(String reference);

   Observable updateSavedSearchName(int searchId, String name);

   Observable getFavourites();

   /** Marks all the user's notifications read. */
   Observable getNotifications();

   Observable getSearchResultsPage(int page, int count, SearchCriteria criteria);

   Observable getAreaPriceEstimate(double latitude, double longitude, double radius);

   Observable getSuburbDetails(String suburbId);

   Observable getSimilarListings(int listingId, int page);

   /**
    * Takes seven positional arguments: polygon, map bounds, criteria, a float zoom level, page
    * index, page size and a boolean flag. The zoom here is a float, whereas getSearchTotals and
    * getSearchMapPins take an int zoom level.
    */
   Observable searchInPolygon(SearchPolygon searchPolygon, MapBounds mapBounds, SearchCriteria criteria, float desiredZoomLevel, int pageIndex, int pageSize, boolean enabled);

   Observable saveSearch(SearchCriteria criteria, boolean notify);

   Observable addFavourite(UserFavouriteSummary favourite);

   Observable recordListingView(int listingId, int viewType, LogView logView);

   /**
    * The coordinates are boxed Integers, unlike the doubles taken by getAreaPriceEstimate, so a
    * double position must be converted before the call, and null is also allowed by the type.
    */
   Observable getLocationSuggestions(Integer latitude, Integer longitude);

   /**
    * searchIds is a raw List, as are the id lists passed to getListingsByIds, markListingsRead and
    * getComparisonListings, so their element types are not checked at compile time.
    */
   Observable removeSavedSearches(List searchIds);

   Observable getAppConfig();

   Observable getListingsByIds(List listingIds);

   Observable sendListingEnquiry(BaseListingMessage message, LogView logView);

   Observable markListingsRead(List listingIds);

   Observable getViewCount(int listingId);

   Observable requestPasswordReset(String email);

   Observable trackSearchEvent(String eventName, LogView logView);

   Observable reportListing(ReportListing report);

   Observable getLocationHierarchy();

   Observable getUserProfile();

   /**
    * Both date bounds are plain ints, and only listingType is boxed, so it is the one argument
    * that can be null.
    */
   Observable getListingStatistics(int listingId, int dateFrom, int dateTo, Integer listingType);

   Observable getDevelopmentById(int developmentId);

   Observable syncFavourites(UserFavouriteSummary summary);

   Observable updateSavedSearch(SavedSearch search);

   Observable getAgentListings(String agentId);

   Observable updateUserDetails(UserDetails details);

   Observable getAddressSuggestions(String query);

   Observable getSellerProfile(String sellerId);

   /**
    * Identifies the favourite by an int listing id plus a String reason, whereas addFavourite and
    * syncFavourites take a whole UserFavouriteSummary.
    */
   Observable deleteFavourite(int listingId, String reason);

   Observable getMarketSummary();

   /**
    * Takes a java.util.Date, while getNotificationsSince takes a long, so callers convert the time
    * to whichever form each call expects.
    */
   Observable getListingsSince(Date startDate);

   Observable getNotificationsSince(long timestamp);

   Observable getUnreadCount();

   Observable updateNotificationPreferences(ArrayList preferences, boolean enabled);

   /**
    * Has the same argument list as getSearchMapPins: criteria, an int zoom level and a bounds
    * step.
    */
   Observable getSearchTotals(SearchCriteria criteria, int zoomLevel, int boundsStep);

   Observable trackPageView(String page, Integer position, LogView logView);

   Observable getPhotoUrl(String photoId, int size);

   Observable getComparisonListings(List listingIds);

   Observable reportDevelopment(ReportDevelopment report);

   /**
    * Email comes first and password second; both are Strings, so the compiler cannot catch them
    * passed in the wrong order.
    */
   Observable authenticateUser(String email, String password);

   Observable submitContactRequest(ContactUs contactRequest);

   Observable getAvailableTimeSlots(int feedId, int maxItems);

   Observable registerUser(UserRegistrationDetails registration);

   Observable logout();

   /**
    * After action and an int actionType come four Strings in a row (category, label, detail,
    * status), then a LogView; since the adjacent Strings compile in any order, their order must be
    * kept by hand.
    */
   Observable logUserAction(String action, int actionType, String category, String label, String detail, String status, LogView logView);

   Observable getListingDetails(int listingId);

   Observable getListingByReference(String query);

   Observable getUserByEmail(String email);

   Observable getListingsNearCoordinates(Coordinates coordinates, int page);

   Observable getSearchMapPins(SearchCriteria criteria, int zoomLevel, int boundsStep);

   /**
    * Has the same signature as countSearchResults, taking only a SearchCriteria.
    */
   Observable getSearchCount(SearchCriteria criteria);
}
