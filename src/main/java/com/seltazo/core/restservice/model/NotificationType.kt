/*
 * Enumerates the notification channels, each with a string value equal to its name that Gson also
 * uses as its JSON name. The companion converts entries to that string and back, matching
 * case-insensitively.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class NotificationType(val value: String) {
    @SerializedName("Email")
    Email("Email"),
    
    @SerializedName("MobilePush")
    MobilePush("MobilePush");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Returns null for anything that is not a NotificationType, strings included.
         */
        fun encode(data: Any?): String? {
            return if (data is NotificationType) data.toString() else null
        }

        fun decode(data: Any?): NotificationType? {
            if (data == null) return null

            val sDatLC = data.toString().lowercase()

            for( e in values() ) {
                if (data === e) return e
                val s = e.toString().lowercase()
                if (sDatLC == s) return e
            }

            return null
        }
    }
}
