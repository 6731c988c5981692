package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class Step(
    @c_2("endLocation") var endLocation: GeoLatLong? = null,
    @c_2("startLocation") var startLocation: GeoLatLong? = null
) : Serializable {
    companion object {
        /**
         * Keep unchanged; a different value rejects previously serialized Step objects.
         */
        private const val serialVersionUID: Long = 123
    }
}
