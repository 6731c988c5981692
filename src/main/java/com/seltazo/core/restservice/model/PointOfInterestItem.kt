package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Used to store information about a point of interest item.
 *
 */

data class PointOfInterestItem(@SerializedName("distance")
var distance: String? = null,
@SerializedName("name")
var name: String? = null
): Serializable {

    companion object {
        /**
         * Keep fixed; a new value rejects previously serialized instances.
         */
        private const val serialVersionUID: Long = 123
    }
}
