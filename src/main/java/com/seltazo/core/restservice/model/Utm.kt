/*
 * Serializable holder for UTM campaign, medium and source strings, each optional and mapped by
 * Gson to a JSON key of the same name.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Utm(

        @SerializedName("campaign")
        var campaign: String? = null,

        @SerializedName("medium")
        var medium: String? = null,

        @SerializedName("source")
        var source: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
