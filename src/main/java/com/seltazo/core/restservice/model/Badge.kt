package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2

enum class Badge(val value: String) {
    @c_2("Auction")
    Auction("Auction"),

    @c_2("Available")
    Available("Available"),

    @c_2("Retirement")
    Retirement("Retirement"),

    @c_2("NoTransferDuty")
    NoTransferDuty("NoTransferDuty"),

    @c_2("Repossessed")
    Repossessed("Repossessed"),

    @c_2("SharedRental")
    SharedRental("SharedRental");

    /**
     * encode and decode both go through this value.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            // Anything that is not a Badge, including a plain string, encodes to null.
            if (data is Badge) {
                return data.toString()
            }
            return null
        }

        /**
         * Case-insensitive match on toString, so "repossessed" yields Repossessed. Null or a
         * string matching no constant returns null rather than throwing.
         */
        fun decode(data: Any?): Badge? {
            if (data != null) {
                val lowerData = data.toString().lowercase()
                values().forEach {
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
