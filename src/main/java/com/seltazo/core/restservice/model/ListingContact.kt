/*
 * Holds one listing contact as Gson reads it from JSON: a private-contact flag plus an optional
 * id, name, type, photo URL, email, contact numbers and WhatsApp details. Only isPrivateContact
 * has no default, so building one directly needs that flag, and every other field starts as null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * class for Listing Contact
 */

data class ListingContact(
        @SerializedName("isPrivateContact")
        var isPrivateContact: Boolean,

        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("contactType")
        var contactType: String? = null,

        @SerializedName("photoUrl")
        var photoUrl: String? = null,

        @SerializedName("emailAddress")
        var emailAddress: String? = null,

        @SerializedName("contactNumbers")
        var contactNumbers: List<ContactNumber>? = null,

        @SerializedName("agentWhatsappContact")
        var agentWhatsappContact: AgentWhatsappContact? = null
) : Serializable {
        companion object {
                private const val serialVersionUID: Long = 123

        }

}
