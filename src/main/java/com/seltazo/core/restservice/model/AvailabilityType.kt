/*
 * Maps the availability strings of the REST model to enum constants: Gson reads the SerializedName
 * tags, while encode, decode and toString all use the same wire text.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class AvailabilityType(val value: String) {
    @SerializedName("Now")
    Now("Now"),

    @SerializedName("OneMonthsTime")
    OneMonthsTime("OneMonthsTime"),

    @SerializedName("TwoMonthsTime")
    TwoMonthsTime("TwoMonthsTime"),

    @SerializedName("ThreeMonthsTime")
    ThreeMonthsTime("ThreeMonthsTime");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Only an AvailabilityType produces a string, so any other input, even the String "Now",
         * yields null.
         */
        fun encode(data: Any?): String? {
            if (data is AvailabilityType) {
                return data.toString()
            }
            return null
        }

        fun decode(data: Any?): AvailabilityType? {
            if (data != null) {
                // Lowercasing both sides lets "onemonthstime" decode to OneMonthsTime, and null or
                // unmatched input falls through to null.
                val lowerData = data.toString().lowercase()
                values().forEach {
                    if (data === it) {
                        return it
                    }
                    if (lowerData == it.toString().lowercase()) {
                        return it
                    }
                }
            }

            return null
        }
    }
}
