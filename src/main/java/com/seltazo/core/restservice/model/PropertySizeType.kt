package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * Defines the size type of a property
 *
 * Values: None,Erf,Floor,GrossLettableSqM
 */
enum class PropertySizeType(val value: String) {

    /**
     * None.
     */
    @SerializedName("None") None("None"),

    /**
     * Erf.
     */
    @SerializedName("Erf") Erf("Erf"),

    /**
     * Floor.
     */
    @SerializedName("Floor") Floor("Floor"),

    /**
     * Gross Lettable SqM.
     */
    @SerializedName("GrossLettableSqM") GrossLettableSqM("GrossLettableSqM");

    /**
     * Returned by encode and compared by decode, so it must stay equal to the annotated name.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Convert the provided data to a [PropertySizeType]
         */
        fun decode(data: Any?): PropertySizeType? {
            if (data != null) {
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
            // Reached only for null or unknown input; "none" decodes to the None constant, not to
            // null.
            return null
        }

        /**
         * Encode the provided [PropertySizeType] as a String
         */
        fun encode(data: Any?): String? {
            return when (data) {
                is PropertySizeType -> data.toString()
                else -> null
            }
        }
    }
}
