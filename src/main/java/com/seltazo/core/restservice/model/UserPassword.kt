package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * There are no defaults, so every field must be passed explicitly, though each may be null.
 */
data class UserPassword(
    @c_2("currentPassword")
    var currentPassword: String?,
    @c_2("newPassword")
    var newPassword: String?,
    @c_2("repeatNewPassword")
    var repeatNewPassword: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
