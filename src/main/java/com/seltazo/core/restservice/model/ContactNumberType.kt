package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class ContactNumberType(val value: String) {
    @SerializedName("Mobile")
    Mobile("Mobile"),

    @SerializedName("Office")
    Office("Office"),

    @SerializedName("Voip")
    Voip("Voip");

    /**
     * {@inheritDoc}
     */
    override fun toString(): String
    {
        // This value is the server string: encode returns it and decode matches against it, so
        // renaming it changes the wire format.
        return value
    }

    companion object {

        /**
         * Decode a server value into its equivalent enum value.
         *
         * @param data Server value, or an enum value.
         * @return The matching enum value (compared case-insensitively), null otherwise.
         */
        fun decode(data: Any?):ContactNumberType? {
            // Stays null when data is null or matches no value.
            var result: ContactNumberType? = null

            if (data != null) {
                // Lower-casing with Locale.ROOT means "MOBILE" and "mobile" both decode to Mobile
                // whatever the device locale.
                val dataStr = data.toString().lowercase(Locale.ROOT)

                for (item in values()) {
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

            // Only enum instances encode; a plain "Voip" string gives null.
            if (data is ContactNumberType) {
                result = data.toString()
            }

            return result
        }
    }
}
