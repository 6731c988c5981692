/*
 * Defines the banner states exchanged as JSON, with SerializedName tags for Gson and string
 * round-tripping through encode, decode and toString.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class Banner(val value: String) {
    @SerializedName("Sold")
    Sold("Sold"),

    @SerializedName("Rented")
    Rented("Rented"),

    @SerializedName("OnShow")
    OnShow("OnShow"),

    @SerializedName("UnderOffer")
    UnderOffer("UnderOffer"),

    @SerializedName("Reduced")
    Reduced("Reduced");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Non-Banner input, such as the string "Sold", returns null rather than being converted.
         */
        fun encode(data: Any?): String? {
            if (data is Banner) {
                return data.toString()
            }
            return null
        }

        fun decode(data: Any?): Banner? {
            if (data != null) {
                // Comparing lowercased text lets "UNDEROFFER" decode to UnderOffer, and a null or
                // unmatched value falls through to null.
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
