/*
 * Maps the property category strings used in JSON to enum constants. Gson reads and writes each
 * constant through its @SerializedName, while decode and encode do the same mapping by hand.
 * decode accepts either a constant or any value whose toString matches a constant's value ignoring
 * case, and returns null otherwise. encode returns the value string only for a PropertyCategory.
 * For example, decode("townhouse") gives Townhouse, and encode of that gives "Townhouse".
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * Property type categories.
 *
 * Values: House,ApartmentOrFlat,Townhouse,VacantLandOrPlot,Farm,Commercial,Industrial,Apartment,IndustrialPH
 */
enum class PropertyCategory(val value: String) {

    /**
     * House.
     */
    @SerializedName("House") House("House"),

    /**
     * Apartment or Flat.
     */
    @SerializedName("ApartmentOrFlat") ApartmentOrFlat("ApartmentOrFlat"),

    /**
     * Townhouse.
     */
    @SerializedName("Townhouse") Townhouse("Townhouse"),

    /**
     * Vacant Land Or Plot.
     */
    @SerializedName("VacantLandOrPlot") VacantLandOrPlot("VacantLandOrPlot"),

    /**
     * Farm.
     */
    @SerializedName("Farm") Farm("Farm"),

    /**
     * Commercial.
     */
    @SerializedName("Commercial") Commercial("Commercial"),

    /**
     * Industrial.
     */
    @SerializedName("Industrial") Industrial("Industrial"),

    /**
     * Apartment.
     */
    @SerializedName("Apartment") Apartment("Apartment"),

    /**
     * IndustrialPH.
     */
    @SerializedName("IndustrialPH") IndustrialPH("IndustrialPH");

    /**
     * decode and encode both rely on toString returning the wire value rather than the constant
     * name.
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
                // Lowercasing the input once makes every comparison below case-insensitive.
                val check = data.toString().lowercase()
                // Constants are checked in declaration order, and the first match is returned.
                values().forEach { item ->
                    if (data == item) {
                        return item
                    }
                    // For example, "INDUSTRIALPH" becomes "industrialph" and matches IndustrialPH.
                    // A number never matches and falls through to null.
                    if (check == item.toString().lowercase()) {
                        return item
                    }
                }
            }
            // Reached for null input or when nothing matches.
            return null
        }

        /**
         * Encode the provided [PropertyCategory] as a String
         */
        fun encode(data: Any?): String? {
            // A plain string such as "House" also gives null, because only PropertyCategory
            // instances are encoded.
            return when (data) {
                is PropertyCategory -> data.toString()
                else -> null
            }
        }
    }
}
