/*
 * Holds a travel-time query (origin, destination, departure time and waypoints), each nullable and
 * mapped by Gson to the same-named JSON key.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class TravelTimeRequest(
    @SerializedName("origin")
    var origin: GeoLatLong? = null,

    @SerializedName("destination")
    var destination: GeoLatLong? = null,

    @SerializedName("departureTime")
    var departureTime: OffsetDateTime? = null,

    @SerializedName("waypoints")
    var waypoints: List<GeoLatLong>? = null
) : Serializable {
    companion object {
        /**
         * Version id that Java serialization checks when reading an instance back.
         */
        private const val serialVersionUID: Long = 123
    }
}
