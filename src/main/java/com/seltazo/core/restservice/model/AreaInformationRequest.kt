package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class AreaInformationRequest(
    @c_2("id")
    var id: Int? = null,

    @c_2("type")
    var type: AreaType? = null
) : Serializable {
    /**
     * Changing serialVersionUID breaks deserializing instances serialized with the old value.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
