package com.seltazo.core.models.map

import com.google.android.gms.maps.model.LatLngBounds
import com.seltazo.core.models.Coordinates

/*
 * Holds the corner points of a map area as a closed polygon.
 */
class MapBounds(val points: List<Coordinates>) {
    companion object {
        /**
         * Added on each side, so each span grows by 40% in total.
         */
        private const val INCREASE_PERCENTAGE = 0.2 // 20%

        @JvmStatic
        fun fromLatLngCollection(latlngs: LatLngBounds, increaseProjection: Boolean): MapBounds {
            val coordinates = mutableListOf<Coordinates>()

            var northEastLat = latlngs.northeast.latitude
            var northEastLng = latlngs.northeast.longitude
            var southWestLat = latlngs.southwest.latitude
            var southWestLng = latlngs.southwest.longitude

            // Example: latitudes -34 to -33 span 1, so 0.2 is added on each side, giving -34.2 to
            // -32.8. Longitude is widened the same way.
            if (increaseProjection) {
                // Increase the bounds a bit
                val latitudeDifference = northEastLat - southWestLat
                val longitudeDifference = northEastLng - southWestLng

                val increaseLatitudeBy = latitudeDifference * INCREASE_PERCENTAGE
                val increaseLongitudeBy = longitudeDifference * INCREASE_PERCENTAGE

                northEastLat += increaseLatitudeBy
                northEastLng += increaseLongitudeBy
                southWestLat -= increaseLatitudeBy
                southWestLng -= increaseLongitudeBy
            }

            // First add the south-east point
            coordinates.add(Coordinates(southWestLat, northEastLng))

            // Then add the south-west point
            coordinates.add(Coordinates(southWestLat, southWestLng))

            // Then add the north-west point
            coordinates.add(Coordinates(northEastLat, southWestLng))

            // Then add the north-east point
            coordinates.add(Coordinates(northEastLat, northEastLng))

            // Then add the south-east point from the start.
            // Adding this again will form a closed polygon.
            coordinates.add(Coordinates(southWestLat, northEastLng))

            // Five points, with the last repeating the first to close the ring. Without widening,
            // the corners are the bounds as given.
            return MapBounds(coordinates)
        }
    }
}
