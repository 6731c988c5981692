/*
 * Names an area by id and AreaType for a request; Gson writes AreaType constants by their
 * SerializedName strings.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AreaInformationRequest(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("type")
    var type: AreaType? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
