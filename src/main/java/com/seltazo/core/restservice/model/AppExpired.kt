/*
 * Holds an app-expiry answer as nullable Gson-mapped fields; any key missing from the JSON stays
 * null.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

data class AppExpired(
    @SerializedName("expire")
    var expire: Boolean? = null,
    // indicate if the app IS expired
    @SerializedName("isExpired")
    var isExpired: Boolean? = null,
    @SerializedName("osSupported")
    var osSupported: Boolean? = null,
    @SerializedName("daysToExpire")
    var daysToExpire: Int? = null,
    // the expiration message
    @SerializedName("message")
    var message: String? = null,
    // the expiration date
    @SerializedName("expiryDate")
    var expiryDate: OffsetDateTime? = null
) : Serializable {
    companion object {
        /**
         * A const in the companion becomes a static field, which Java serialization reads as the
         * fixed version instead of deriving one.
         */
        private const val serialVersionUID = 123L
    }
}
