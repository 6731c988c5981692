package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

data class Leg(
    @field:c_2("distance")
    var distance: Int,
    @field:c_2("duration")
    var duration: Int,
    @field:c_2("steps")
    var steps: List<Step>? = null
) : Serializable {
    /**
     * Changing this value breaks reading previously serialized Leg instances.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
