package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class ActiveUserRequest(
    @field:c_2("username") var username: String?
) : Serializable {
    companion object {
        /**
         * Keeping this value constant preserves compatibility of serialized instances across
         * compatible edits.
         */
        private const val serialVersionUID = 123L
    }
}
