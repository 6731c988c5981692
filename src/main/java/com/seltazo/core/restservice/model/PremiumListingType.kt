/*
 * Tells whether a premium listing refers to a single listing or a development. Each entry's value,
 * toString and JSON name are identical to the entry name.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class PremiumListingType(val value: String) {
    @SerializedName("Listing")
    Listing("Listing"),
    
    @SerializedName("Development")
    Development("Development");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            return if (data is PremiumListingType) data.toString() else null
        }

        fun decode(data: Any?): PremiumListingType? {
            if (data == null) return null

            val sDatLC = data.toString().lowercase()

            for( e in values() ) {
                // Returns an entry passed in directly before any string comparison is made.
                if (data === e) return e
                val s = e.toString().lowercase()
                if (sDatLC == s) return e
            }

            return null
        }
    }
}
