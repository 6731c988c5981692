package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class ContactUsDepartment(val value: String) {
    @SerializedName("GeneralEnquiry")
    GeneralEnquiry("GeneralEnquiry"),

    @SerializedName("AgencySignUp")
    AgencySignUp("AgencySignUp"),

    @SerializedName("BillingQueries")
    BillingQueries("BillingQueries"),

    @SerializedName("Feedback")
    Feedback("Feedback");

    /**
     * {@inheritDoc}
     */
    override fun toString(): String
    {
        // Returned by encode and compared by decode, so this string must match what the server
        // sends and expects.
        return value
    }

    companion object {

        /**
         * Decode a server value into its equivalent enum value.
         *
         * @param data Server value, or an enum value.
         * @return The matching enum value (compared case-insensitively), null otherwise.
         */
        fun decode(data: Any?):ContactUsDepartment? {
            var result: ContactUsDepartment? = null

            if (data != null) {
                // Case-insensitive with Locale.ROOT: "feedback" decodes to Feedback; any non-null
                // data is matched by its toString.
                val dataStr = data.toString().lowercase(Locale.ROOT)

                for (item in values()) {
                    // Passing an enum instance returns it unchanged.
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

            // A String is not converted; only enum instances encode, anything else yields null.
            if (data is ContactUsDepartment) {
                result = data.toString()
            }

            return result
        }
    }
}
