/*
 * Holds a city as exchanged in JSON, with each backing field bound to its key by Gson annotations,
 * and can be written with Java serialization. It refers to its province both by provinceId and by
 * an optional embedded FullProvince.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class FullCity(@field:SerializedName("id")
                    var id: Int,

                    @field:SerializedName("priority")
                    var priority: Int,

                    @field:SerializedName("provinceId")
                    var provinceId: Int,

                    @field:SerializedName("location")
                    var location: GeoLatLong? = null,

                    @field:SerializedName("name")
                    var name: String? = null,

                    @field:SerializedName("areaProfileId")
                    var areaProfileId: Int? = null,

                    @field:SerializedName("province")
                    var province: FullProvince? = null) : Serializable {
    companion object {
        /**
         * Fixed value; changing it makes cities serialized earlier fail to load.
         */
        private const val serialVersionUID = 123L
    }
}
