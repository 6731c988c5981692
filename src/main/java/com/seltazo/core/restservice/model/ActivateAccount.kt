/*
 * Serializable request body holding one activation token, mapped by Gson to the JSON key token.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ActivateAccount(
    @field:SerializedName("token") var token: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
