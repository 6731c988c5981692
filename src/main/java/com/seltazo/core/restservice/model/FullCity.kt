package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * equals and hashCode use every field, so changing a var changes the hash of an instance already
 * stored in a hash set.
 */
data class FullCity(@field:c_2("id")
                    var id: Int,

                    @field:c_2("priority")
                    var priority: Int,

                    @field:c_2("provinceId")
                    var provinceId: Int,

                    @field:c_2("location")
                    var location: GeoLatLong? = null,

                    @field:c_2("name")
                    var name: String? = null,

                    @field:c_2("areaProfileId")
                    var areaProfileId: Int? = null,

                    @field:c_2("province")
                    var province: FullProvince? = null) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
