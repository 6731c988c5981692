/*
 * Defines the two outcomes of a travel-time lookup. Each outcome is tied to one wire string, which
 * Gson, toString and the encode/decode helpers all use to convert between loosely typed values and
 * the enum.
 */
package com.seltazo.core.restservice.model

import java.util.Locale
import com.google.gson.annotations.SerializedName

enum class TravelTimeStatus(val value: String) {

    @SerializedName("Success")
    Success("Success"),

    @SerializedName("Failed")
    Failed("Failed");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            // Returns null for anything that is not this enum, including a plain string such as
            // "Success".
            return if (data is TravelTimeStatus) data.toString() else null
        }

        fun decode(data: Any?): TravelTimeStatus? {
            if (data == null) {
                return null
            }

            // Lowercased once before the loop, so matching ignores case: "failed" and "FAILED"
            // both decode to Failed.
            val lowerCaseInValue = data.toString().lowercase(Locale.ROOT)
            for (enumVal in TravelTimeStatus.values()) {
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

            // Unrecognised input, such as "Pending", yields null rather than an exception.
            return null
        }
    }
}
