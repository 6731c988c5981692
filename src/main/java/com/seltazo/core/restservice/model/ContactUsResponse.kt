/*
 * Holds the reply to a contact request; both values default to null, so a reply that lacks either
 * key still yields an object.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ContactUsResponse(
    @field:SerializedName("crmTicketNumber") var crmTicketNumber: String? = null,
    @field:SerializedName("userResultType") var userResultType: UserResultType? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
