package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2

enum class AddFavouriteResult(val value: String) {

    @c_2("Added")
    Added("Added"),

    @c_2("Exists")
    Exists("Exists"),

    @c_2("InvalidListingNumber")
    InvalidListingNumber("InvalidListingNumber"),

    @c_2("Exception")
    Exception("Exception");

    /**
     * decode and encode both rely on this returning value, so value is the wire string.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        fun decode(data: Any?): AddFavouriteResult? {
            if (data != null) {
                val dataStr = data.toString().lowercase()

                for (type in values()) {
                    // Matches the constant itself or its value ignoring case, so "added" decodes
                    // to Added; null or unmatched input returns null.
                    if (data === type || dataStr == type.toString().lowercase()) {
                        return type
                    }
                }
            }

            return null
        }

        fun encode(data: Any?): String? {
            return if (data is AddFavouriteResult) {
                data.toString()
            } else {
                null
            }
        }
    }

}
