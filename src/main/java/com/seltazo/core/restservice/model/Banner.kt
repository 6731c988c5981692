package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2

enum class Banner(val value: String) {
    @c_2("Sold")
    Sold("Sold"),

    @c_2("Rented")
    Rented("Rented"),

    @c_2("OnShow")
    OnShow("OnShow"),

    @c_2("UnderOffer")
    UnderOffer("UnderOffer"),

    @c_2("Reduced")
    Reduced("Reduced");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            if (data is Banner) {
                return data.toString()
            }
            return null
        }

        /**
         * Null or unmatched text gives null. Otherwise it matches ignoring case, so "onshow" and
         * "ONSHOW" both give OnShow.
         */
        fun decode(data: Any?): Banner? {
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
