/*
 * Defines the property types a development can have, each carrying its JSON text as value; decode
 * turns loose input back into an entry and encode turns an entry into that text.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class DevelopmentKnownPropertyType(val value: String) {

    @SerializedName("House")
    House("House"),

    @SerializedName("Apartment")
    Apartment("Apartment"),

    @SerializedName("TownHouse")
    TownHouse("TownHouse"),

    @SerializedName("Plot")
    Plot("Plot"),

    @SerializedName("Farm")
    Farm("Farm"),

    @SerializedName("Commercial")
    Commercial("Commercial"),

    @SerializedName("Industrial")
    Industrial("Industrial"),

    @SerializedName("IndustrialPH")
    IndustrialPH("IndustrialPH");

    override fun toString(): String = value

    companion object {
        // Matches the entry itself or its value, ignoring case.
        fun decode(data: Any?): DevelopmentKnownPropertyType? {

            if (data != null) {
                // Lowercased once so that, for example, "apartment" and "APARTMENT" both match
                // Apartment.
                val compare = data.toString().lowercase()

                for (item in values()) {
                    if (data == item) {
                        return item
                    } else {
                        val itemCompare = item.toString().lowercase()
                        if (compare == itemCompare) {
                            return item
                        }
                    }

                }
            }

            // Null input or text matching no entry, such as "Villa", yields null instead of
            // throwing.
            return null
        }

        fun encode(data: Any?): String? {
            // Anything else, including a plain String, encodes to null.
            val result = (data as? DevelopmentKnownPropertyType)
            return result?.toString()
        }
    }
}
