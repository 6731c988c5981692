package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * Defines the type of a promoted logo.
 *
 * Values: Default,Wide
 */
enum class PromotedLogoType(val value: String) {

    /**
     * Default.
     */
    @SerializedName("Default") Default("Default"),

    /**
     * Wide.
     */
    @SerializedName("Wide") Wide("Wide");

    /**
     * Returns the wire string, so decode and encode both depend on it matching the annotated name.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Convert the provided data to a [PromotedLogoType]
         */
        fun decode(data: Any?): PromotedLogoType? {
            if (data != null) {
                // lowercase() is locale-invariant, so "WIDE" or "wide" decodes to Wide whatever
                // the device locale.
                val check = data.toString().lowercase()
                values().forEach { item ->
                    if (data == item) {
                        return item
                    }
                    if (check == item.toString().lowercase()) {
                        return item
                    }
                }
            }
            // Both null input and an unmatched string end here.
            return null
        }

        /**
         * Encode the provided [PromotedLogoType] as a String
         */
        fun encode(data: Any?): String? {
            return when (data) {
                is PromotedLogoType -> data.toString()
                else -> null
            }
        }
    }
}
