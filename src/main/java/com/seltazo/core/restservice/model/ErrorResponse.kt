/*
 * Error payload with a summary message and a list of individual error strings, both nullable for
 * Gson.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ErrorResponse (
    @SerializedName("errorMessage")
    var errorMessage: String? = null,
    @SerializedName("errors")
    var errors: List<String>? = null
    ) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
