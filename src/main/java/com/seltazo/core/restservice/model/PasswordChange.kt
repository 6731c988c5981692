/*
 * Carries a new password together with a token as a Java-serializable pair whose JSON field names
 * match the property names.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Model for changing a password.
 *
 */

data class PasswordChange(@SerializedName("newPassword")
var newPassword: String?,
@SerializedName("token")
var token: String?
): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
