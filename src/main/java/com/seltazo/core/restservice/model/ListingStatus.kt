package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * Acceptable values for the status of a listing.
 */
public enum class ListingStatus(val value: kotlin.String) {
    /**
     * encode emits value through toString, so each SerializedName and its value must stay identical or
     * encoded statuses stop matching their keys.
     */
    @SerializedName("NewListing") NewListing("NewListing"),
    @SerializedName("Active") Active("Active"),
    @SerializedName("Rented") Rented("Rented"),
    @SerializedName("Withdrawn") Withdrawn("Withdrawn"),
    @SerializedName("BackonMarket") BackonMarket("BackonMarket"),
    @SerializedName("ChangeListing") ChangeListing("ChangeListing"),
    @SerializedName("Expired") Expired("Expired"),
    @SerializedName("Extended") Extended("Extended"),
    @SerializedName("Raised") Raised("Raised"),
    @SerializedName("Reduced") Reduced("Reduced"),
    @SerializedName("Cancelled") Cancelled("Cancelled"),
    @SerializedName("Pending") Pending("Pending"),
    @SerializedName("Sold") Sold("Sold"),
    @SerializedName("CancelSale") CancelSale("CancelSale");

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
