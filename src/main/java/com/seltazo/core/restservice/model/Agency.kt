package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an instance can be built with any of them absent.
 */
data class Agency(
    @c_2("id") var id: Int? = null,
    @c_2("name") var name: String? = null,
    @c_2("phoneNumber") var phoneNumber: ContactNumber? = null,
    @c_2("webSite") var webSite: String? = null,
    @c_2("aboutUs") var aboutUs: String? = null,
    @c_2("agencyBranding") var agencyBranding: Boolean? = null,
    @c_2("agencyImageUrl") var agencyImageUrl: String? = null,
    @c_2("emailAddress") var emailAddress: String? = null
) : Serializable {
    companion object {
        /**
         * Fixed so serialized instances stay readable across builds; change it only to make older
         * stored forms incompatible.
         */
        private const val serialVersionUID: Long = 123L
    }
}
