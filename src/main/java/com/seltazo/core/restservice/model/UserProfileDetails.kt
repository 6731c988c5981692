/*
 * Holds a user's profile fields under the annotated JSON keys; all default to null, so a null
 * hasPassword means the key was absent, not false.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserProfileDetails(
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null,
    @SerializedName("twoStepVerificationMethod")
    var twoStepVerificationMethod: TwoStepVerificationMethodType? = null,
    @SerializedName("hasPassword")
    var hasPassword: Boolean? = null
) : Serializable {
    companion object {
        /**
         * Java serialization compares this value when reading stored objects back; the JSON
         * mapping ignores it.
         */
        private const val serialVersionUID: Long = 123L;
    }
}
