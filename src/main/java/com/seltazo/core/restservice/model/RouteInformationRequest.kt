/*
 * Holds one nullable url that Gson reads and writes under the JSON key "url".
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RouteInformationRequest(
    @SerializedName("url")
    var url: String?
) : Serializable{
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
