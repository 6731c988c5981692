package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Object to hold the details of a price range to display.
 *
 */

data class PriceRange(@SerializedName("value")
var value: Double,
@SerializedName("displayValue")
var displayValue: String? = null
): Serializable {

    /**
     * value is required; only displayValue may be omitted or null.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
