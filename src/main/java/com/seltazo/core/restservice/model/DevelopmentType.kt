/*
 * Enumerates development types, each carrying its wire string, with companion helpers converting
 * between constants and loosely typed values.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class DevelopmentType(val value: String) {

    @SerializedName("Sale")
    Sale("Sale"),

    @SerializedName("Rental")
    Rental("Rental"),

    @SerializedName("SaleAndRental")
    SaleAndRental("SaleAndRental");

    override fun toString() = value

    companion object {
        /**
         * Any input that is not a DevelopmentType, including null, encodes to null.
         */
        fun encode(data: Any?): String? = if (data is DevelopmentType) data.toString() else null

        fun decode(data: Any?): DevelopmentType? {
            data ?: return null
            // Matching ignores case, so "RENTAL" or "rental" both decode to Rental; unmatched
            // input returns null.
            val lowerCase = data.toString().lowercase()
            values().forEach { value ->
                if (data === value) return value
                if (lowerCase == value.toString().lowercase()) return value
            }
            return null
        }
    }
}
