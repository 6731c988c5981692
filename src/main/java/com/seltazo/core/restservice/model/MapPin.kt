package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * clusterItems holds further MapPin values, so one pin can stand for a group of others, nested to
 * any depth.
 */
data class MapPin(
        @c_2("mapPinType")
        var mapPinType : MapPinType? = null,
        @c_2("location")
        var location : GeoLatLong? = null,
        @c_2("inAreas")
        var inAreas:Boolean? = null,
        @c_2("listingNumber")
        var listingNumber : String? = null,
        @c_2("developmentId")
        var developmentId:Int? = null,
        @c_2("duplicateGroupDetails")
        var duplicateGroupDetails : ListingGroupDetails? = null,
        @c_2("clusterItems")
        var clusterItems : List<MapPin>? = null

):Serializable {
    companion object{
        private const val serialVersionUID = 123L
    }
}
