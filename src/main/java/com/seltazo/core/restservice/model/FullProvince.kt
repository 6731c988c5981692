package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class FullProvince(

        @field:c_2("id")
        var id: Int,

        @field:c_2("areaProfileId")
        var areaProfileId: Int? = null,

        @field:c_2("country")
        var country: Country? = null,

        @field:c_2("location")
        var location: GeoLatLong? = null,

        @field:c_2("name")
        var name: String? = null): Serializable {
    companion object {
        /**
         * A fixed value lets stored serialized instances load after compatible field changes;
         * changing it rejects them.
         */
        private const val serialVersionUID = 123L
    }
}
