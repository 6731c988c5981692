/*
 * Gson-mapped map marker with a pin type, a location, listing or development references and group
 * details. clusterItems nests further MapPin values, so one pin can hold a cluster of others.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of a pin also serializes its nested MapPinType, GeoLatLong and
 * ListingGroupDetails values.
 */
data class MapPin(
        @SerializedName("mapPinType")
        var mapPinType : MapPinType? = null,
        @SerializedName("location")
        var location : GeoLatLong? = null,
        @SerializedName("inAreas")
        var inAreas:Boolean? = null,
        @SerializedName("listingNumber")
        var listingNumber : String? = null,
        @SerializedName("developmentId")
        var developmentId:Int? = null,
        @SerializedName("duplicateGroupDetails")
        var duplicateGroupDetails : ListingGroupDetails? = null,
        @SerializedName("clusterItems")
        var clusterItems : List<MapPin>? = null

):Serializable {
    companion object{
        private const val serialVersionUID = 123L
    }
}
