/*
 * Pairs a ScheduledNotice route with an optional, untyped list of destinations.
 */
package app.models

import app.listing.ScheduledNotice

data class TravelTime(
        val travelRoute: ScheduledNotice,
        val destinations: List<*>?
)
