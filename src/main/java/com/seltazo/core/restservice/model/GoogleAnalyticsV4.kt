/*
 * Holds an optional list of analytics events under the JSON key "events", and can be
 * Java-serialized.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GoogleAnalyticsV4(
    @SerializedName("events")
    var events: List<GoogleAnalyticsV4Event>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
