package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * The fixed serialVersionUID lets serialized instances stay readable after compatible changes to
 * these fields.
 */
data class RegisterUser(
        @c_2("username")
        var username: String,
        @c_2("password")
        var password: String,
        @c_2("firstName")
        var firstName: String? = null,
        @c_2("lastName")
        var lastName: String? = null,
        @c_2("mobileNumber")
        var mobileNumber: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
