package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class RouteInformationRequest(
    @c_2("url")
    var url: String?
) : Serializable{
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
