package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so a response may carry neither.
 */
data class ContactUsResponse(
    @field:c_2("crmTicketNumber") var crmTicketNumber: String? = null,
    @field:c_2("userResultType") var userResultType: UserResultType? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
