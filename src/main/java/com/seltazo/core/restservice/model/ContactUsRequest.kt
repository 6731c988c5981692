/*
 * Carries a contact-form submission as JSON through Gson, which reads the SerializedName keys on
 * the backing fields. Name, contact number and department are required, and the other fields
 * default to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ContactUsRequest(
    @field:SerializedName("name") var name: String,
    @field:SerializedName("contactNumber") var contactNumber: String,
    @field:SerializedName("department") var department: ContactUsDepartment,
    @field:SerializedName("email") var email: String? = null,
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("location") var location: String? = null,
    @field:SerializedName("company") var company: String? = null,
    @field:SerializedName("deviceInfo") var deviceInfo: String? = null
) : Serializable {
    companion object {
        /**
         * Kept fixed so copies of this class that were serialized earlier can still be read.
         */
        private const val serialVersionUID = 123L
    }
}
