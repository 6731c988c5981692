package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Property type categories.
 *
 * Values: House,ApartmentOrFlat,Townhouse,VacantLandOrPlot,Farm,Commercial,Industrial,Apartment,IndustrialPH
 */
enum class PropertyCategory(val value: String) {

    /**
     * House.
     */
    @c_2("House") House("House"),

    /**
     * Apartment or Flat.
     */
    @c_2("ApartmentOrFlat") ApartmentOrFlat("ApartmentOrFlat"),

    /**
     * Townhouse.
     */
    @c_2("Townhouse") Townhouse("Townhouse"),

    /**
     * Vacant Land Or Plot.
     */
    @c_2("VacantLandOrPlot") VacantLandOrPlot("VacantLandOrPlot"),

    /**
     * Farm.
     */
    @c_2("Farm") Farm("Farm"),

    /**
     * Commercial.
     */
    @c_2("Commercial") Commercial("Commercial"),

    /**
     * Industrial.
     */
    @c_2("Industrial") Industrial("Industrial"),

    /**
     * Apartment.
     */
    @c_2("Apartment") Apartment("Apartment"),

    /**
     * IndustrialPH.
     */
    @c_2("IndustrialPH") IndustrialPH("IndustrialPH");

    /**
     * The value doubles as the wire form: encode returns it and decode matches against it ignoring
     * case.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Convert the provided data to a [PropertyCategory]
         */
        fun decode(data: Any?): PropertyCategory? {
            if (data != null) {
                val check = data.toString().lowercase()
                // Matching is whole-string, so "apartment" yields Apartment, never
                // ApartmentOrFlat, and "industrial" yields Industrial, not IndustrialPH.
                values().forEach { item ->
                    if (data == item) {
                        return item
                    }
                    if (check == item.toString().lowercase()) {
                        return item
                    }
                }
            }
            return null
        }

        /**
         * Encode the provided [PropertyCategory] as a String
         */
        fun encode(data: Any?): String? {
            // Anything other than a PropertyCategory, including a plain string, encodes to null.
            return when (data) {
                is PropertyCategory -> data.toString()
                else -> null
            }
        }
    }
}
