/*
 * Lists the sort orders that can be requested, each backed by a string equal to its name that Gson
 * uses as its JSON value. toString yields that string and encode turns an OrderType into it.
 * decode maps a value back to an entry, first by identity and then by case-insensitive text.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class OrderType(val value: String) {
    @SerializedName("AgeAscending")
    AgeAscending("AgeAscending"),
    
    @SerializedName("PriceAscending")
    PriceAscending("PriceAscending"),
    
    @SerializedName("PriceDescending")
    PriceDescending("PriceDescending"),
    
    @SerializedName("BedsAscending")
    BedsAscending("BedsAscending"),
    
    @SerializedName("BedsDescending")
    BedsDescending("BedsDescending"),
    
    @SerializedName("SizeAscending")
    SizeAscending("SizeAscending"),
    
    @SerializedName("PropertyType")
    PropertyType("PropertyType"),
    
    @SerializedName("Quality")
    Quality("Quality"),
    
    @SerializedName("EarliestRentalAvailability")
    EarliestRentalAvailability("EarliestRentalAvailability"),
    
    @SerializedName("AvailabilityAscending")
    AvailabilityAscending("AvailabilityAscending"),
    
    @SerializedName("AvailabilityDescending")
    AvailabilityDescending("AvailabilityDescending");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            return if (data is OrderType) data.toString() else null
        }

        /**
         * Any non-null input is turned into text, so decode("pricedescending") returns
         * PriceDescending. Unknown text such as "Price" falls through the loop and returns null.
         */
        fun decode(data: Any?): OrderType? {
            if (data == null) return null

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
