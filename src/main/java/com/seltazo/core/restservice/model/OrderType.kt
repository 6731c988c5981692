package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2

enum class OrderType(val value: String) {
    @c_2("AgeAscending")
    AgeAscending("AgeAscending"),
    
    @c_2("PriceAscending")
    PriceAscending("PriceAscending"),
    
    @c_2("PriceDescending")
    PriceDescending("PriceDescending"),
    
    @c_2("BedsAscending")
    BedsAscending("BedsAscending"),
    
    @c_2("BedsDescending")
    BedsDescending("BedsDescending"),
    
    @c_2("SizeAscending")
    SizeAscending("SizeAscending"),
    
    @c_2("PropertyType")
    PropertyType("PropertyType"),
    
    @c_2("Quality")
    Quality("Quality"),
    
    @c_2("EarliestRentalAvailability")
    EarliestRentalAvailability("EarliestRentalAvailability"),
    
    @c_2("AvailabilityAscending")
    AvailabilityAscending("AvailabilityAscending"),
    
    @c_2("AvailabilityDescending")
    AvailabilityDescending("AvailabilityDescending");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            return if (data is OrderType) data.toString() else null
        }

        /**
         * Compares lowercased strings, so "pricedescending" maps to PriceDescending; input is not
         * trimmed, so " Quality" returns null, as does any unknown sort name.
         */
        fun decode(data: Any?): OrderType? {
            if (data == null) return null

            // lowercase() uses the invariant locale, so the match does not change with the device
            // language.
            val sDatLC = data.toString().lowercase()

            for( e in values() ) {
                if (data === e) return e
                val s = e.toString().lowercase()
                if (sDatLC == s) return e
            }

            return null
        }
    }
}
