/*
 * Lists the tile display variants, each serialized as its own name; decode and encode convert
 * between these constants and text, ignoring case on the way in.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class TileType(val value: String) {
    @SerializedName("Normal") Normal("Normal"),
    @SerializedName("NewFeatured") NewFeatured("NewFeatured"),
    @SerializedName("Boosted") Boosted("Boosted"),
    @SerializedName("Enhanced") Enhanced("Enhanced");


    override fun toString(): String = this.value

    companion object {
        /**
         * Checks each constant by identity, then by lowercased text, so "boosted" yields Boosted;
         * null or unmatched input yields null.
         */
        fun decode(data: Any?): TileType? {
            if (data != null) {
                val value = data.toString().lowercase()
                for (item in values()) {
                    if (data === item) {
                        return item
                    }
                    val compare = item.toString().lowercase()
                    if (value == compare) {
                        return item
                    }
                }
            }
            return null
        }

        /**
         * Anything other than a TileType encodes to null.
         */
        fun encode(data: Any?): String? {
            if (data is TileType) {
                return data.toString();
            }
            return null;
        }
    }
}
