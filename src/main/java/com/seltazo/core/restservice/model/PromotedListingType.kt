package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The promoted listing type of a listing.
 *
 */

enum class PromotedListingType(val value: String) {
    @c_2("None")
    None("None"),
    
    @c_2("LegacyFeatured")
    LegacyFeatured("LegacyFeatured"),
    
    @c_2("Premium")
    Premium("Premium"),
    
    @c_2("NewFeatured")
    NewFeatured("NewFeatured"),
    
    @c_2("Boosted")
    Boosted("Boosted"),
    
    @c_2("Enhanced")
    Enhanced("Enhanced");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            return if (data is PromotedListingType) data.toString() else null
        }

        /**
         * Unknown or null input returns null, not None; a caller wanting None as the fallback has
         * to map null itself.
         */
        fun decode(data: Any?): PromotedListingType? {
            if (data == null) return null

            // Match ignores case, so "boosted" and "BOOSTED" both give Boosted.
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
