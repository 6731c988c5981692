/*
 * Holds a route's legs, description, polyline, total duration and total distance, and turns the
 * two totals into display strings. When a total is zero, it shows fixed fallback text instead of
 * formatted text.
 */
package com.seltazo.core.models.travelTime

import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

import app.util.DateUtils
import app.util.GeoUtils

class TravelTimeSummary(override var googleAnalyticsV4: GoogleAnalyticsV4?) : IGoogleAnalytics {

    @JvmField
    var legs: List<Leg>? = null

    @JvmField
    var routeDescription: String? = null

    @JvmField
    var polyline: List<Coordinates>? = null

    var durationInSeconds: Long = 0

    var distanceInKm: Long = 0

    val durationUserFriendly: String
        get() = if (durationInSeconds == 0L) DEFAULT_DURATION else DateUtils.formatRoundedDuration(durationInSeconds)

    val distanceUserFriendly: String
        get() = if (distanceInKm == 0L) DEFAULT_Distance else GeoUtils.formatDistance(distanceInKm * 1000f)

    companion object {
        private const val DEFAULT_DURATION = ""
        private const val DEFAULT_Distance = "Under 1 km"
    }

}
