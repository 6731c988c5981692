/*
 * Holds an integer distance and duration and an optional Step list, with Gson JSON names and a
 * fixed serialization version.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Leg(
    @field:SerializedName("distance")
    var distance: Int,
    @field:SerializedName("duration")
    var duration: Int,
    @field:SerializedName("steps")
    var steps: List<Step>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
