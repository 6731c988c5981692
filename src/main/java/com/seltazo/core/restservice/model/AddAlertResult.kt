/*
 * Three outcomes of adding an alert. Each is tied to one string that Gson reads and writes and
 * that toString returns.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class AddAlertResult(val value: String) {
    @SerializedName("Added")
    Added("Added"),

    @SerializedName("Exists")
    Exists("Exists"),

    @SerializedName("Exception")
    Exception("Exception");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Returns the constant itself when passed one, or matches its text ignoring case. For
         * example, "exists" and "EXISTS" both give Exists, while null or unknown input gives null.
         */
        fun decode(data: Any?): AddAlertResult? {
            if (data == null) return null
            val decodedValue = data.toString().lowercase()
            for (enumValue in values()) {
                if (data === enumValue) return enumValue
                if (decodedValue == enumValue.toString().lowercase()) return enumValue
            }
            return null
        }

        /**
         * Any input that is not an AddAlertResult yields null.
         */
        fun encode(data: Any?): String? {
            return if (data is AddAlertResult) data.toString() else null
        }
    }

}
