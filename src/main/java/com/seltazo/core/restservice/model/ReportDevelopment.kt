/*
 * Carries a user's report about a development: comments and name are required, and the email
 * address is optional and defaults to null.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportDevelopment(
        @SerializedName("comments")
        var comments: String,
        @SerializedName("name")
        var name: String,
        @SerializedName("emailAddress")
        var emailAddress: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
