/*
 * Builds closed rectangular search polygons around a center point and formats distances for
 * display. radiusPolygon turns a radius in km into degree offsets, using a fixed km-per-degree
 * value, and passes them to rectanglePolygon.
 */
package app.util

import com.google.android.gms.maps.model.LatLng
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.map.SearchPolygon
import kotlin.math.cos

object GeoUtils {
    private var kmPerDegreeLat = 111.32

    fun rectanglePolygon(
        centerPoint: Coordinates,
        lngOffset: Double,
        latOffset: Double
    ): SearchPolygon {
        val topLeftLat = centerPoint.latitude + latOffset
        val topLeftLng = centerPoint.longitude - lngOffset
        val topRightLat = centerPoint.latitude + latOffset
        val topRightLng = centerPoint.longitude + lngOffset
        val bottomRightLat = centerPoint.latitude - latOffset
        val bottomRightLng = centerPoint.longitude + lngOffset
        val bottomLeftLat = centerPoint.latitude - latOffset
        val bottomLeftLng = centerPoint.longitude - lngOffset
        // The ring starts at top left, goes clockwise, and repeats the top-left point, giving five
        // points in total.
        val polygon = ArrayList<LatLng>()
        polygon.add(LatLng(topLeftLat, topLeftLng))
        polygon.add(LatLng(topRightLat, topRightLng))
        polygon.add(LatLng(bottomRightLat, bottomRightLng))
        polygon.add(LatLng(bottomLeftLat, bottomLeftLng))
        polygon.add(LatLng(topLeftLat, topLeftLng))
        return SearchPolygon(polygon)
    }

    fun radiusPolygon(centerPoint: Coordinates, radiusKm: Double): SearchPolygon {
        // Longitude degrees shrink with the cosine of latitude: 11.132 km at latitude 60 gives cos
        // 0.5, so the longitude offset is 0.2 degrees and the latitude offset is 0.1 degrees.
        val lngOffset =
            radiusKm / (kmPerDegreeLat * cos(toRadians(centerPoint.latitude)))
        val latOffset = radiusKm / kmPerDegreeLat
        return rectanglePolygon(centerPoint, lngOffset, latOffset)
    }

    fun formatDistance(meters: Float): String {
        return if (meters < 1000) {
            // Meters are truncated, not rounded, so 999.9 shows "999 m". At 1000 and above one
            // decimal is kept, so 1500 shows "1.5 km", with the decimal separator taken from the
            // default locale.
            meters.toInt().toString() + " m"
        } else String.format("%.1f", meters / 1000) + " km"
    }

    fun toRadians(degrees: Double): Double {
        return degrees * (Math.PI / 180)
    }
}
