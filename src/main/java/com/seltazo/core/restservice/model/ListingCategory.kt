/*
 * Defines the two listing categories, each holding its wire string, which the SerializedName tags
 * give to Gson and toString returns. decode turns the enum itself, or any letter case of that
 * string, back into a constant, and encode turns a constant back into its string.
 */
package com.seltazo.core.restservice.model

import java.util.Locale

import com.google.gson.annotations.SerializedName

enum class ListingCategory(val value: String) {
    @SerializedName("Listing")
    Listing("Listing"),

    @SerializedName("NewDevelopment")
    NewDevelopment("NewDevelopment");

    override fun toString(): String {
        return value
    }

    companion object {
        fun decode(data: Any?): ListingCategory? {
            if (data == null) return null
            val dataLower: String = data.toString().lowercase(Locale.ROOT)
            for (candidate: ListingCategory in values()) {
                if (data == candidate) {
                    return candidate
                }
                // The match ignores case, so "newdevelopment" gives NewDevelopment. An unmatched
                // value falls through to null.
                if (dataLower == candidate.toString().lowercase(Locale.ROOT)) {
                    return candidate
                }
            }
            return null
        }

        fun encode(data: Any?): String? {
            return if (data is ListingCategory) data.toString() else null
        }
    }
}
