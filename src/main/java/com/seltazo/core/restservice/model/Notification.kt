package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

import org.threeten.bp.OffsetDateTime as DateValue

/**
 * Every field is nullable and defaults to null, so a field absent from the payload stays null.
 * Bedrooms and bathrooms are Double, so fractional counts such as 1.5 fit.
 */
data class Notification (
    @field:c_2("id")
    var id: Long? = null,

    @field:c_2("alertId")
    var alertId: Int? = null,

    @field:c_2("type")
    var type: String? = null,

    @field:c_2("read")
    var read: Boolean? = null,

    @field:c_2("delivered")
    var delivered: Boolean? = null,

    @field:c_2("url")
    var url: String? = null,

    @field:c_2("imageUrl")
    var imageUrl: String? = null,

    @field:c_2("bedrooms")
    var bedrooms: Double? = null,

    @field:c_2("bathrooms")
    var bathrooms: Double? = null,

    @field:c_2("price")
    var price: String? = null,

    @field:c_2("area")
    var area: String? = null,

    @field:c_2("notifyText")
    var notifyText: String? = null,

    @field:c_2("createdDate")
    var createdDate: DateValue? = null,

    @field:c_2("offPortal")
    var offPortal: Boolean? = null,

    @field:c_2("typeClass")
    var typeClass: String? = null,

    @field:c_2("notificationReason")
    var notificationReason: NotificationReason? = null,

    @field:c_2("listingNumber")
    var listingNumber: String? = null

):Serializable {
    companion object {
        /**
         * Changing this stops previously serialized notifications from deserializing.
         */
        private const val serialVersionUID = 123L
    }
}
