package app.bond;

import app.listing.ScheduledNotice;
import app.listing.SearchAlert;
import app.models.TravelTime;
import io.reactivex.Maybe;

/**
 * Room access to the travel-time route and its destinations. TravelDaoImpl implements it.
 */
public interface TravelDao {
    void deleteRoute(long id);
    Maybe<TravelTime> observeFirstRoute();
    long insertRouteWithDestinations(TravelTime routeAndDetails);
    long insertRoute(ScheduledNotice route);
    long insertDestination(SearchAlert destination);
}
