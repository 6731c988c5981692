package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * Acceptable values for the type of a listing.
 */
public enum class ListingType(val value: kotlin.String) {
    @SerializedName("Sale") Sale("Sale"),
    @SerializedName("Rental") Rental("Rental");

    /**
     * Returns [value] instead of the enum constant's name.
     */
    override fun toString(): kotlin.String = value

    public companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is ListingType) "$data" else null

        /**
         * Returns a valid [ListingType] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): ListingType? = data?.let {
            // Matching ignores case, so "rental" or "SALE" decode; an unmatched non-null input
            // returns null, as does null.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
