/*
 * Describes a listing group: its id, listing and agency counts, mean location and listing numbers.
 * The id and the counts are non-null Ints, while the location and the numbers may be null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ListingGroupDetails(
        @SerializedName("agencyCount")
        var agencyCount: Int,

        @SerializedName("groupId")
        var groupId: Int,

        @SerializedName("listingCount")
        var listingCount: Int,

        @SerializedName("meanLocation")
        var meanLocation: GeoLatLong? = null,

        @SerializedName("listingNumbers")
        var listingNumbers: List<String>? = null) : Serializable {
        companion object {
                private const val serialVersionUID: Long = 123
        }
}
