package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class ActivateAccount(
    @field:c_2("token") var token: String?
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID lets serialized copies deserialize after compatible class
         * changes.
         */
        private const val serialVersionUID = 123L
    }
}
