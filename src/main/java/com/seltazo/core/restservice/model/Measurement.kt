package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Unit has no default, so every instance needs one, while value may be null.
 */
data class Measurement(
    @field:c_2("unit")
    var unit: String,
    @field:c_2("value")
    var value: Double? = null
): Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
