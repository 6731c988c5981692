package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Only emailAddress is optional; comments and name must always be supplied.
 */
data class ReportDevelopment(
        @c_2("comments")
        var comments: String,
        @c_2("name")
        var name: String,
        @c_2("emailAddress")
        var emailAddress: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
