package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Model for changing a password.
 *
 */

data class PasswordChange(@c_2("newPassword")
var newPassword: String?,
@c_2("token")
var token: String?
): Serializable {

    companion object {
        /**
         * Changing this breaks deserializing instances serialized with the current value.
         */
        private const val serialVersionUID: Long = 123
    }
}
