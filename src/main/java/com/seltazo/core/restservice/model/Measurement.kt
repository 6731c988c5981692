/*
 * Pairs a unit string with an optional numeric value; unit has no default, so Kotlin callers must
 * supply it.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Measurement(
    @field:SerializedName("unit")
    var unit: String,
    @field:SerializedName("value")
    var value: Double? = null
): Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
