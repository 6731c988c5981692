package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This class represents the model for development contact
 *
 * @param id                    - Target development contact unique ID
 * @param contactNumber         - Contact number list
 * @param email                 - email address
 * @param name                  - Contact name
 */
data class DevelopmentContactModel(@SerializedName("id")
                                   var id: Int,
                                   @SerializedName("contactNumber")
                                   var contactNumber: List<ContactNumber>? = null,
                                   @SerializedName("email")
                                   var email: String? = null,
                                   @SerializedName("name")
                                   var name: String? = null) : Serializable {

    /**
     * Every non-null field must itself be serializable, so ContactNumber and its list must be too,
     * or writing throws NotSerializableException.
     */
    companion object {
        /**
         * Kept fixed so stored copies still read back. Changing it makes them fail with
         * InvalidClassException.
         */
        private val serialVersionUID = 123L
    }
}
