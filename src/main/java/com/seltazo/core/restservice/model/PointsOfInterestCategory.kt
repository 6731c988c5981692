package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Used to store information about a point of interest category.
 *
 */

data class PointsOfInterestCategory(@SerializedName("id")
var id: Int,
@SerializedName("name")
var name: String? = null,
@SerializedName("pointsOfInterestItems")
var pointsOfInterestItems: List<PointOfInterestItem>? = null
): Serializable {

    /**
     * Only id lacks a default; name and the item list may stay null.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
