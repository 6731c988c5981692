package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Object to hold the details of a price range to display.
 *
 */

data class PriceRange(@c_2("value")
var value: Double,
@c_2("displayValue")
var displayValue: String? = null
): Serializable {

    /**
     * value is required; only displayValue may be omitted or null.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
