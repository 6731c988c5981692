package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Enquiry or contact message
 */
data class ContactMessage(

    @c_2("name")
    var name: String? = null,

    @c_2("content")
    var content: String? = null,

    @c_2("cellNumber")
    var cellNumber: String? = null,

    @c_2("emailAddress")
    var emailAddress: String? = null,

    @c_2("logViewDetail")
    var logViewDetail: LogViewDetail? = null,

    @c_2("contactMessageType")
    var contactMessageType: ContactMessageType? = null,

) : Serializable {

    /**
     * serialVersionUID stays constant so instances still deserialize after compatible field
     * changes; non-null nested values must also be Serializable.
     */
    companion object {

        /**
         *  The serialVersionUID
         */
        private const val serialVersionUID: Long = 123
    }
}
