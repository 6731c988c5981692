/*
 * One area suggestion with its property count; unlike the sibling models, only the display name is
 * nullable, so callers must supply the identifying fields and count.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AreaSuggestionWithCount(
    @SerializedName("id")
    var id: Int,

    @SerializedName("areaType")
    var areaType: AreaType,

    @SerializedName("propertyCount")
    var propertyCount: Int,

    @SerializedName("name")
    var name: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
