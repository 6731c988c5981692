/*
 * Defines the two lead types, whose value is both their toString and their Gson JSON text; decode
 * maps case-insensitive input back to an entry and encode does the reverse.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class DevelopmentLeadType(val value: String) {

    @SerializedName("ViewEmail")
    ViewEmail("ViewEmail"),

    @SerializedName("ViewTel")
    ViewTel("ViewTel");

    override fun toString(): String = value

    companion object {
        // Matches the entry itself or its value, ignoring case.
        fun decode(data: Any?): DevelopmentLeadType? {

            if (data != null) {
                // For example, "viewtel" or "VIEWTEL" lowercases to match ViewTel.
                val compare = data.toString().lowercase()

                for (item in values()) {
                    if (data == item) {
                        return item
                    } else {
                        val itemCompare = item.toString().lowercase()
                        if (compare == itemCompare) {
                            return item
                        }
                    }

                }
            }

            // Unmatched or null input returns null.
            return null
        }

        fun encode(data: Any?): String? {
            // Non-enum input, such as a String, gives null.
            val result = (data as? DevelopmentLeadType)
            return result?.toString()
        }
    }
}
