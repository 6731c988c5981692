/*
 * Holds an agency's profile for Gson mapping. Every field is nullable and defaults to null, so any
 * field can be left unset.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Agency(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("phoneNumber") var phoneNumber: ContactNumber? = null,
    @SerializedName("webSite") var webSite: String? = null,
    @SerializedName("aboutUs") var aboutUs: String? = null,
    @SerializedName("agencyBranding") var agencyBranding: Boolean? = null,
    @SerializedName("agencyImageUrl") var agencyImageUrl: String? = null,
    @SerializedName("emailAddress") var emailAddress: String? = null
) : Serializable {
    companion object {
        /**
         * A fixed UID keeps Java deserialization working across rebuilds while the field shape
         * stays the same.
         */
        private const val serialVersionUID: Long = 123L
    }
}
