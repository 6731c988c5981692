package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable
import org.threeten.bp.OffsetDateTime as i_2

/**
 * Every field is nullable and defaulted, so callers must handle null for each.
 */
data class AppExpired(
    @c_2("expire")
    var expire: Boolean? = null,
    // indicate if the app IS expired
    @c_2("isExpired")
    var isExpired: Boolean? = null,
    @c_2("osSupported")
    var osSupported: Boolean? = null,
    @c_2("daysToExpire")
    var daysToExpire: Int? = null,
    // the expiration message
    @c_2("message")
    var message: String? = null,
    // the expiration date
    @c_2("expiryDate")
    var expiryDate: i_2? = null
) : Serializable {
    companion object {
        /**
         * Fixed serialVersionUID; changing it stops previously serialized instances from
         * deserializing.
         */
        private const val serialVersionUID = 123L
    }
}
