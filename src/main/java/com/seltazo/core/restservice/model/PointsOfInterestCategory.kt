package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Used to store information about a point of interest category.
 *
 */

data class PointsOfInterestCategory(@c_2("id")
var id: Int,
@c_2("name")
var name: String? = null,
@c_2("pointsOfInterestItems")
var pointsOfInterestItems: List<PointOfInterestItem>? = null
): Serializable {

    /**
     * Only id lacks a default; name and the item list may stay null.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
