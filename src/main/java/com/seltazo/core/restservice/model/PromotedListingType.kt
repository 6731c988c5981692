/*
 * Describes how a listing is promoted, with None as one of the entries. Each entry's value,
 * toString and Gson name equal its name, and the companion converts in both directions.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * The promoted listing type of a listing.
 *
 */

enum class PromotedListingType(val value: String) {
    @SerializedName("None")
    None("None"),
    
    @SerializedName("LegacyFeatured")
    LegacyFeatured("LegacyFeatured"),
    
    @SerializedName("Premium")
    Premium("Premium"),
    
    @SerializedName("NewFeatured")
    NewFeatured("NewFeatured"),
    
    @SerializedName("Boosted")
    Boosted("Boosted"),
    
    @SerializedName("Enhanced")
    Enhanced("Enhanced");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Gives the wire string, so Boosted becomes "Boosted". Returns null for null or any other
         * type.
         */
        fun encode(data: Any?): String? {
            return if (data is PromotedListingType) data.toString() else null
        }

        /**
         * A null input returns null rather than None.
         */
        fun decode(data: Any?): PromotedListingType? {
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
