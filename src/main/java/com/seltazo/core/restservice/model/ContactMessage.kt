/*
 * Carries an enquiry's sender details, text, nested LogViewDetail and ContactMessageType. Every
 * field is nullable with a null default, so partial JSON still deserializes, and the type uses its
 * enum constants' SerializedName names.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Enquiry or contact message
 */
data class ContactMessage(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("cellNumber")
    var cellNumber: String? = null,

    @SerializedName("emailAddress")
    var emailAddress: String? = null,

    @SerializedName("logViewDetail")
    var logViewDetail: LogViewDetail? = null,

    @SerializedName("contactMessageType")
    var contactMessageType: ContactMessageType? = null,

) : Serializable {

    /**
     * Keep this UID unchanged so previously serialized messages still deserialize.
     */
    companion object {

        /**
         *  The serialVersionUID
         */
        private const val serialVersionUID: Long = 123
    }
}
