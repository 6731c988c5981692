/*
 * Models one notification as Gson maps it from JSON, with each property bound to its JSON key by
 * @SerializedName on the backing field. Every property is nullable and defaults to null, so a key
 * missing from the JSON leaves that property null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

/**
 * Being a data class, its equals, hashCode and copy cover all seventeen constructor properties.
 */
data class Notification (
    @field:SerializedName("id")
    var id: Long? = null,

    @field:SerializedName("alertId")
    var alertId: Int? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("read")
    var read: Boolean? = null,

    @field:SerializedName("delivered")
    var delivered: Boolean? = null,

    @field:SerializedName("url")
    var url: String? = null,

    @field:SerializedName("imageUrl")
    var imageUrl: String? = null,

    @field:SerializedName("bedrooms")
    var bedrooms: Double? = null,

    @field:SerializedName("bathrooms")
    var bathrooms: Double? = null,

    @field:SerializedName("price")
    var price: String? = null,

    @field:SerializedName("area")
    var area: String? = null,

    @field:SerializedName("notifyText")
    var notifyText: String? = null,

    @field:SerializedName("createdDate")
    var createdDate: OffsetDateTime? = null,

    @field:SerializedName("offPortal")
    var offPortal: Boolean? = null,

    @field:SerializedName("typeClass")
    var typeClass: String? = null,

    @field:SerializedName("notificationReason")
    var notificationReason: NotificationReason? = null,

    @field:SerializedName("listingNumber")
    var listingNumber: String? = null

):Serializable {
    companion object {
        /**
         * Java serialization checks this value, so changing it makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
