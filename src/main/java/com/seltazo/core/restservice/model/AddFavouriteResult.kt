/*
 * Lists the outcomes of adding a favourite. Each constant carries its wire text, which toString
 * returns and Gson also reads and writes through SerializedName. The companion converts between
 * that text and the constants in both directions.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class AddFavouriteResult(val value: String) {

    @SerializedName("Added")
    Added("Added"),

    @SerializedName("Exists")
    Exists("Exists"),

    @SerializedName("InvalidListingNumber")
    InvalidListingNumber("InvalidListingNumber"),

    @SerializedName("Exception")
    Exception("Exception");

    override fun toString(): String {
        return value
    }

    companion object {
        fun decode(data: Any?): AddFavouriteResult? {
            if (data != null) {
                // Matching is case-insensitive on the text, so "exists" and "EXISTS" both decode
                // to Exists; unknown text or null gives null.
                val dataStr = data.toString().lowercase()

                for (type in values()) {
                    if (data === type || dataStr == type.toString().lowercase()) {
                        return type
                    }
                }
            }

            return null
        }

        fun encode(data: Any?): String? {
            // Returns the wire text only for an AddFavouriteResult; any other value gives null.
            return if (data is AddFavouriteResult) {
                data.toString()
            } else {
                null
            }
        }
    }

}
