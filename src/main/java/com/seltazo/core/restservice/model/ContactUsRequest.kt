package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only name, contactNumber and department have no default, so every request must supply them.
 */
data class ContactUsRequest(
    @field:c_2("name") var name: String,
    @field:c_2("contactNumber") var contactNumber: String,
    @field:c_2("department") var department: ContactUsDepartment,
    @field:c_2("email") var email: String? = null,
    @field:c_2("message") var message: String? = null,
    @field:c_2("location") var location: String? = null,
    @field:c_2("company") var company: String? = null,
    @field:c_2("deviceInfo") var deviceInfo: String? = null
) : Serializable {
    companion object {
        /**
         * Changing this value stops earlier serialized instances from deserializing.
         */
        private const val serialVersionUID = 123L
    }
}
