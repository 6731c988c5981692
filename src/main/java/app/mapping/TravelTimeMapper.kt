/*
 * Turns a travel-time response into a TravelTimeSummary, or into null when the status is not
 * Success. For a successful response it copies duration, route description and distance, and
 * converts the legs with their steps and the polyline. All coordinate conversion goes through the
 * single CoordinatesMapper held by the instance. Analytics are mapped with a new
 * GoogleAnalyticsMapper when present. apply delegates to toTravelTimeSummary.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.travelTime.TravelTimeSummary
import com.seltazo.core.restservice.model.GeoLatLong
import com.seltazo.core.restservice.model.Leg
import com.seltazo.core.restservice.model.Step
import com.seltazo.core.restservice.model.TravelTimeResponse
import com.seltazo.core.restservice.model.enums.TravelTimeStatusEnum

class TravelTimeMapper : ThrowingFunction<TravelTimeResponse, TravelTimeSummary?> {
    /**
     * One CoordinatesMapper is created per instance and shared by toPolyline and toSteps.
     */
    private val coordinatesMapper: CoordinatesMapper

    init {
        this.coordinatesMapper = CoordinatesMapper()
    }

    private fun toLegs(legs: List<Leg>?): List<com.seltazo.core.models.travelTime.Leg>? {
        // Null or empty input yields null, not an empty list, so summary.legs can be null even on
        // success.
        if (legs == null || legs.size == 0) return null
        val legResult = ArrayList<com.seltazo.core.models.travelTime.Leg>()
        for (leg in legs) {
            // Duration and distance are converted to Long, and each leg's steps go through
            // toSteps, which can itself return null.
            val result = com.seltazo.core.models.travelTime.Leg(leg.duration.toLong(), leg.distance.toLong(), toSteps(leg.steps))
            legResult.add(result)
        }
        return legResult
    }

    private fun toPolyline(polyline: List<GeoLatLong>?): List<Coordinates>? {
        // An empty or null polyline yields null, like toLegs and toSteps.
        if (polyline == null || polyline!!.size == 0) return null

        val coordinatesResult = ArrayList<Coordinates>()

        for (mapPoint in polyline!!) {
            val coordinates = coordinatesMapper.mapCoordinates(mapPoint)
            // Every mapped point must be non-null, otherwise !! throws NullPointerException.
            coordinatesResult.add(coordinates!!)
        }

        return coordinatesResult

    }

    private fun toSteps(steps: List<Step>?): List<com.seltazo.core.models.travelTime.Step>? {
        if (steps == null || steps.size == 0) return null
        val stepsResult = ArrayList<com.seltazo.core.models.travelTime.Step>()
        for (step in steps) {
            // Destructuring takes start from component1 and end from component2 of Step.
            val (start, end) = step
            val endCoordinates = coordinatesMapper.mapCoordinates(end!!)
            val startCoordinates = coordinatesMapper.mapCoordinates(start!!)
            // The model Step receives the end coordinates first, then the start coordinates. Both
            // must be non-null.
            val result = com.seltazo.core.models.travelTime.Step(endCoordinates!!, startCoordinates!!)
            stepsResult.add(result)
        }
        return stepsResult
    }

    fun toTravelTimeSummary(travelTimeResponse: TravelTimeResponse): TravelTimeSummary? {
        // The status is turned into a string and resolved through TravelTimeStatusEnum.fromValue.
        // Any value other than Success skips all mapping and returns null.
        if (TravelTimeStatusEnum.Success == TravelTimeStatusEnum.fromValue(travelTimeResponse.status.toString())) {
            val travelTimeSummary = TravelTimeSummary(if (travelTimeResponse.googleAnalytics != null) GoogleAnalyticsMapper().toGoogleAnalytics(travelTimeResponse.googleAnalytics!!) else null)
            travelTimeSummary.durationInSeconds = travelTimeResponse.duration.toLong()
            travelTimeSummary.routeDescription = travelTimeResponse.routeDescription
            travelTimeSummary.distanceInKm = travelTimeResponse.distance.toLong()
            travelTimeSummary.legs = toLegs(travelTimeResponse.legs)
            // Legs and polyline are mapped independently, so either can be null while the other is
            // filled.
            travelTimeSummary.polyline = toPolyline(travelTimeResponse.polyline)
            return travelTimeSummary
        }
        return null
    }

    override fun apply(travelTimeResponse: TravelTimeResponse): TravelTimeSummary? {
        return toTravelTimeSummary(travelTimeResponse)
    }
}
