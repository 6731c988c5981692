/*
 * Converts a GeoLatLong to Coordinates. The cast in apply throws on a wrong input type, and the
 * assertions throw if either coordinate is missing.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.Coordinates
import com.seltazo.core.restservice.model.GeoLatLong

class CoordinatesMapper : ThrowingFunction<Any, Any> {
    override fun apply(o: Any): Coordinates? {
        return mapCoordinates(o as GeoLatLong)
    }

    fun mapCoordinates(coordinates: GeoLatLong): Coordinates? {
        return Coordinates(coordinates.latitude!!, coordinates.longitude!!)
    }
}
