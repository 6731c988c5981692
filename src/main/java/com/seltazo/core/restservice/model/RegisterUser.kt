/*
 * Holds sign-up data for a new account: username and password are required, while the first name,
 * last name and mobile number default to null.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterUser(
        @SerializedName("username")
        var username: String,
        @SerializedName("password")
        var password: String,
        @SerializedName("firstName")
        var firstName: String? = null,
        @SerializedName("lastName")
        var lastName: String? = null,
        @SerializedName("mobileNumber")
        var mobileNumber: String? = null
) : Serializable {
    companion object {
        /**
         * Fixing the ID explicitly keeps Java deserialization of stored instances from depending
         * on a hash computed from the class shape.
         */
        private const val serialVersionUID: Long = 123L
    }
}
