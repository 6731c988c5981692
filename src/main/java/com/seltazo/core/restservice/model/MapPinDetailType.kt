/*
 * Names the two kinds of detail a map pin carries, each paired with its wire string.
 * @SerializedName makes Gson use the same strings. encode and decode turn loosely typed values
 * into and out of those strings and return null for anything else.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class MapPinDetailType(val value: String) {
    @SerializedName("Listing") Listing("Listing"),
    @SerializedName("Development") Development("Development");

    override fun toString(): String = value

    companion object {

        fun encode(data: Any?): String? =
            if (data is MapPinDetailType) data.toString() else null

        // Matches the constant itself or its value, ignoring case
        fun decode(data: Any?): MapPinDetailType? {
            if (data != null) {
                val string = data.toString().lowercase()
                enumValues<MapPinDetailType>().forEach {
                    if (data === it) return it
                    // For example, decode("LISTING") lowercases to "listing" and returns Listing.
                    if (string == it.toString().lowercase()) return it
                }
            }
            return null
        }
    }
}
