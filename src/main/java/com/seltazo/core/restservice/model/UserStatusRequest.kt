/*
 * Serializable request body holding one nullable username, which has no default and must be passed
 * explicitly.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserStatusRequest(

        @SerializedName("username")
        var username: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
