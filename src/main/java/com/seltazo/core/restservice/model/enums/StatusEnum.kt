/*
 * Lists listing statuses as string-backed constants; toString yields the string, and fromValue
 * maps a string back to its constant or null.
 */
package com.seltazo.core.restservice.model.enums

/**
 * This enum defines the statusses of a property listing
 */
enum class StatusEnum(val value: String) {
    NEWLISTING("NewListing"),
    ACTIVE("Active"),
    RENTED("Rented"),
    WITHDRAWN("Withdrawn"),
    BACKONMARKET("BackonMarket"),
    CHANGELISTING("ChangeListing"),
    EXPIRED("Expired"),
    EXTENDED("Extended"),
    RAISED("Raised"),
    REDUCED("Reduced"),
    CANCELLED("Cancelled"),
    PENDING("Pending"),
    SOLD("Sold"),
    CANCELSALE("CancelSale");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String): StatusEnum? {
            // Matching is case-sensitive, so "BackOnMarket" gives null; only "BackonMarket" maps
            // to BACKONMARKET.
            return values().firstOrNull { it.value == text }
        }
    }
}
