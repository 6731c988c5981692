package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class ContactMessageType(val value: String) {
    @SerializedName("Development")
    Development("Development"),

    @SerializedName("Listing")
    Listing("Listing");

    /**
     * {@inheritDoc}
     */
    override fun toString(): String
    {
        // decode and encode both go through toString, so this value is the server representation;
        // changing it changes what is sent and accepted.
        return value
    }

    companion object {

        /**
         * Decode a server value into its equivalent enum value.
         *
         * @param data Server value, or an enum value.
         * @return The matching enum value (compared case-insensitively), null otherwise.
         */
        fun decode(data: Any?):ContactMessageType? {
            var result: ContactMessageType? = null

            if (data != null) {
                // Locale.ROOT keeps case folding independent of the device locale, so "LISTING"
                // and "listing" both match Listing.
                val dataStr = data.toString().lowercase(Locale.ROOT)

                for (item in values()) {
                    // An enum instance passes straight through.
                    if (data == item) {
                        result = item
                        break
                    } else {
                        val itemValueStr = item.toString().lowercase(Locale.ROOT)
                        if (dataStr == itemValueStr) {
                            result = item
                            break
                        }
                    }
                }
            }

            return result
        }

        /**
         * Encode an enum value to its server representation.
         *
         * @param data Enum value to encode.
         * @return Server representation of the enum value, null if data is not a value of this enum.
         */
        fun encode(data: Any?):String? {
            var result: String? = null

            // Anything else, including a matching string, encodes to null.
            if (data is ContactMessageType) {
                result = data.toString()
            }

            return result
        }
    }
}
