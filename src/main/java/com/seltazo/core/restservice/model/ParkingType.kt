/*
 * Gives the parking filter options as enum entries whose string value equals the entry name. Gson
 * reads and writes that name, and the companion's encode and decode convert to and from it.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class ParkingType(val value: String) {
    @SerializedName("Any")
    Any("Any"),
    
    @SerializedName("ParkingOrGarage")
    ParkingOrGarage("ParkingOrGarage"),
    
    @SerializedName("GarageOnly")
    GarageOnly("GarageOnly");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            return if (data is ParkingType) data.toString() else null
        }

        fun decode(data: Any?): ParkingType? {
            if (data == null) return null

            // Kotlin's lowercase() uses invariant-locale rules, so the comparison does not change
            // with the default locale.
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
