package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Either field may be null; null errors differs from an empty list.
 */
data class ErrorResponse (
    @c_2("errorMessage")
    var errorMessage: String? = null,
    @c_2("errors")
    var errors: List<String>? = null
    ) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
