package app.bond

import app.listing.ScheduledNotice
import app.listing.SearchAlert
import app.models.TravelTime
import io.reactivex.Maybe

/**
 * Room access to the travel-time route and its destinations. TravelDaoImpl implements it.
 */
interface TravelDao {
    fun deleteRoute(id: Long)
    fun observeFirstRoute(): Maybe<TravelTime>
    fun insertRoute(route: ScheduledNotice): Long
    fun insertDestination(destination: SearchAlert): Long

    /**
     * Stores the route, then each destination linked to the route's new id. Returns the route id.
     */
    fun insertRouteWithDestinations(routeAndDetails: TravelTime): Long {
        val routeId = insertRoute(routeAndDetails.travelRoute)
        routeAndDetails.destinations?.forEach {
            val destination = it as SearchAlert
            destination.lastSeenListingId = routeId
            insertDestination(destination)
        }
        return routeId
    }
}
