/*
 * Lists the four two-step verification settings. Each setting carries one wire string that Gson
 * writes and reads, and encode and decode convert between that string, or any loosely typed value,
 * and the enum constant.
 */
package com.seltazo.core.restservice.model

import java.util.Locale
import com.google.gson.annotations.SerializedName

enum class TwoStepVerificationMethodType(val value: String) {
    @SerializedName("Unconfigured")
    Unconfigured("Unconfigured"),

    @SerializedName("Disabled")
    Disabled("Disabled"),

    @SerializedName("SMS")
    SMS("SMS"),

    @SerializedName("Email")
    Email("Email");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            // Only an actual constant is encoded; other inputs, even matching strings, give null.
            return if (data is TwoStepVerificationMethodType) data.toString() else null
        }

        fun decode(data: Any?): TwoStepVerificationMethodType? {
            if (data == null) {
                return null
            }

            val lowerCaseInValue = data.toString().lowercase(Locale.ROOT)
            // Each constant is tried first by equality, so a passed-in constant returns itself,
            // then by its lowercased value, so "sms" or "Sms" decodes to SMS.
            for (enumVal in values()) {
                // once around for type match
                if (data == enumVal) {
                    return enumVal
                }

                // once around for string match
                val lowerCaseEnumVal = enumVal.toString().lowercase(Locale.ROOT)
                if (lowerCaseInValue == lowerCaseEnumVal) {
                    return enumVal
                }
            }

            // Reached only when no constant matched, for example "Voice", and signals that with
            // null.
            return null
        }
    }
}
