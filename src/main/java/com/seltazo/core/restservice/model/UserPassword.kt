/*
 * Carries the current password and the new one entered twice, under the annotated JSON keys.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * No defaults, so callers must pass all three values, though each may be null.
 */
data class UserPassword(
    @SerializedName("currentPassword")
    var currentPassword: String?,
    @SerializedName("newPassword")
    var newPassword: String?,
    @SerializedName("repeatNewPassword")
    var repeatNewPassword: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
