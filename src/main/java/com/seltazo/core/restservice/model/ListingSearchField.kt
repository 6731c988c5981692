/*
 * Listing fields a search can match against; each constant has the same wire string in Gson and
 * toString, and encode and decode convert to and from that string.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * Listing fields that a search can be matched against
 *
 * Values: ListingNumber, SourceReference, Any
 */
enum class ListingSearchField(val value: String) {
    @SerializedName(value = "ListingNumber")
    ListingNumber("ListingNumber"),

    @SerializedName(value = "SourceReference")
    SourceReference("SourceReference"),

    @SerializedName(value = "Any")
    Any("Any");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Non-enum input, including null, gives null.
         */
        fun encode(data: kotlin.Any?): kotlin.String? {
            return if (data is ListingSearchField) {
                "$data"
            } else {
                null
            }
        }

        /**
         * Unknown or null input returns null rather than throwing.
         */
        fun decode(data: kotlin.Any?): ListingSearchField? {
            data ?: return null
            val dataString = data.toString().lowercase()
            values().forEach {
                // A match is by identity or by case-insensitive text, so both "listingnumber" and
                // "LISTINGNUMBER" decode to ListingNumber.
                if (data === it || dataString == it.toString().lowercase()) {
                    return it
                }
            }
            return null
        }
    }
}
