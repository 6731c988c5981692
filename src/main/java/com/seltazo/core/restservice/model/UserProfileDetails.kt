package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * A null hasPassword stays distinct from false. Mutating any property changes hashCode and breaks
 * hashed lookups.
 */
data class UserProfileDetails(
    @c_2("firstName")
    var firstName: String? = null,
    @c_2("lastName")
    var lastName: String? = null,
    @c_2("mobileNumber")
    var mobileNumber: String? = null,
    @c_2("twoStepVerificationMethod")
    var twoStepVerificationMethod: TwoStepVerificationMethodType? = null,
    @c_2("hasPassword")
    var hasPassword: Boolean? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
