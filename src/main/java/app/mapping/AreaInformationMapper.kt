/*
 * Converts an AreaInformationResponse from the REST layer into the core AreaInformation model.
 * toAreaInformation needs areaInformation and its searchArea to be present, and hands the search
 * area to SearchAreaMapper. It turns the polygon list into core Polygons through toPolygons and
 * toCoordinates, and maps analytics only when the response has them. apply is the untyped entry
 * point, which casts its argument and delegates.
 */
package app.mapping

import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.Polygon
import com.seltazo.core.models.map.AreaInformation
import com.seltazo.core.restservice.model.AreaInformationResponse
import com.seltazo.core.restservice.model.GeoLatLong
import com.seltazo.core.restservice.model.GeographicPolygon
import app.util.CollectionUtils
import ke.ThrowingFunction

class AreaInformationMapper : ThrowingFunction<Any, Any> {
	private fun toCoordinates(coordinates: List<GeoLatLong>?): List<Coordinates> {
		val mapped: ArrayList<Coordinates> = ArrayList()
        // Each GeoLatLong is destructured into its first two components, which go to Coordinates
        // in that order; a null list or a null component throws NullPointerException.
        for ((first, second) in coordinates!!) {
            mapped.add(Coordinates(first!!, second!!))
        }

		return mapped
	}

	private fun toPolygons(polygons: List<GeographicPolygon>?): List<Polygon>? {
        // An empty polygon list yields null rather than an empty list, so AreaInformation receives
        // null when there is nothing to draw.
        if (CollectionUtils.isEmpty(polygons)) {
            return null
        }

		val mappedPolygons: ArrayList<Polygon> = ArrayList()
        for ((first, second) in polygons!!) {
            val holes: ArrayList<Polygon> = ArrayList()
            for (hole in second!!) {
                holes.add(Polygon(toCoordinates(hole)))
            }

            mappedPolygons.add(Polygon(toCoordinates(first).toList(), holes))
        }

		return mappedPolygons
	}

	fun toAreaInformation(areaInformationResponse: AreaInformationResponse): AreaInformation {
		val areaInformation = areaInformationResponse.areaInformation!!
		val searchArea = SearchAreaMapper().toSearchArea(areaInformation.searchArea!!)
		val polygons = toPolygons(areaInformation.polygons)
		val googleAnalytics = areaInformationResponse.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }

		return AreaInformation(searchArea, polygons, googleAnalytics)
	}

	override fun apply(t: Any): Any {
		return toAreaInformation(t as AreaInformationResponse)
	}
}
