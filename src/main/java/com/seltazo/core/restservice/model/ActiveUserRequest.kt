/*
 * Serializable request body holding a single username, mapped by Gson to the JSON key username.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ActiveUserRequest(
    @field:SerializedName("username") var username: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
