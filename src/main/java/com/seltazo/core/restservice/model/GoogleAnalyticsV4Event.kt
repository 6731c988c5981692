/*
 * Holds one analytics event, with a nullable name and nullable string-to-string parameters, under
 * the JSON keys "name" and "parameters".
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GoogleAnalyticsV4Event(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("parameters")
    var parameters: Map<String, String>? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
