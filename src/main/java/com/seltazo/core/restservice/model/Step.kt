/*
 * Holds a start and an end coordinate, either of which may be null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Step(
    @SerializedName("endLocation") var endLocation: GeoLatLong? = null,
    @SerializedName("startLocation") var startLocation: GeoLatLong? = null
) : Serializable {
    /**
     * A fixed serialVersionUID avoids one derived from the class shape.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
