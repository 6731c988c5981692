/*
 * Enumerates area kinds and maps them to and from text: Gson uses the exact SerializedName
 * strings, while decode matches any object's text case-insensitively and encode returns the value
 * string.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class AreaType(val value: String) {
    @SerializedName("Country")
    Country("Country"),

    @SerializedName("Province")
    Province("Province"),

    @SerializedName("City")
    City("City"),

    @SerializedName("Suburb")
    Suburb("Suburb"),

    @SerializedName("Alias")
    Alias("Alias"),

    @SerializedName("Extension")
    Extension("Extension"),

    @SerializedName("Place")
    Place("Place");

    /**
     * decode and encode both go through toString, so changing this changes what they match and
     * produce.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Decode the name to enum
         */
        fun decode(data: Any?): AreaType? {
            if (data != null) {
                // Lowercasing with Locale.ROOT keeps matching independent of the device locale;
                // for example "CITY" and "city" both reach City.
                val prepared = data.toString().lowercase(Locale.ROOT)
                for (value: AreaType in AreaType.values()) {
                    if (data === value) return value

                    val name = value.toString().lowercase(Locale.ROOT)
                    if (prepared == name) return value
                }
            }
            return null
        }

        /**
         * Encode the value to name
         */
        fun encode(data: Any?): String? {
            if (data is AreaType)
                return data.toString()
            else
                return null
        }
    }
}
