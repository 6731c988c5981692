package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Acceptable values for the status of a listing.
 */
public enum class ListingStatus(val value: kotlin.String) {
    /**
     * encode emits value through toString, so each JsonKey and its value must stay identical or
     * encoded statuses stop matching their keys.
     */
    @JsonKey("NewListing") NewListing("NewListing"),
    @JsonKey("Active") Active("Active"),
    @JsonKey("Rented") Rented("Rented"),
    @JsonKey("Withdrawn") Withdrawn("Withdrawn"),
    @JsonKey("BackonMarket") BackonMarket("BackonMarket"),
    @JsonKey("ChangeListing") ChangeListing("ChangeListing"),
    @JsonKey("Expired") Expired("Expired"),
    @JsonKey("Extended") Extended("Extended"),
    @JsonKey("Raised") Raised("Raised"),
    @JsonKey("Reduced") Reduced("Reduced"),
    @JsonKey("Cancelled") Cancelled("Cancelled"),
    @JsonKey("Pending") Pending("Pending"),
    @JsonKey("Sold") Sold("Sold"),
    @JsonKey("CancelSale") CancelSale("CancelSale");

    /**
     * Returns [value] instead of the enum constant's name.
     */
    override fun toString(): kotlin.String = value

    public companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is ListingStatus) "$data" else null

        /**
         * Returns a valid [ListingStatus] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): ListingStatus? = data?.let {
            // Matching ignores case, so "sold" or "SOLD" both decode to Sold; input whose string
            // form matches no value yields null.
            val normalizedData = "$it".lowercase()
            // An enum constant passed in matches itself directly; the first match in declaration
            // order wins.
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
