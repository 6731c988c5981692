/*
 * Lists the badges a listing can carry, where each SerializedName tag equals the constant's value,
 * so Gson, toString, encode and decode share one text per badge.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class Badge(val value: String) {
    @SerializedName("Auction")
    Auction("Auction"),

    @SerializedName("Available")
    Available("Available"),

    @SerializedName("Retirement")
    Retirement("Retirement"),

    @SerializedName("NoTransferDuty")
    NoTransferDuty("NoTransferDuty"),

    @SerializedName("Repossessed")
    Repossessed("Repossessed"),

    @SerializedName("SharedRental")
    SharedRental("SharedRental");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            if (data is Badge) {
                return data.toString()
            }
            return null
        }

        /**
         * Takes either a Badge or anything whose toString matches a value regardless of case, and
         * checks constants in declaration order so that the first hit wins.
         */
        fun decode(data: Any?): Badge? {
            if (data != null) {
                val lowerData = data.toString().lowercase()
                values().forEach {
                    // The identity check returns a Badge passed in directly, before the string
                    // comparison runs.
                    if (data === it) {
                        return it
                    }
                    if (lowerData == it.toString().lowercase()) {
                        return it
                    }
                }
            }

            return null
        }
    }
}
