package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.util.Locale

enum class AreaType(val value: String) {
    @c_2("Country")
    Country("Country"),

    @c_2("Province")
    Province("Province"),

    @c_2("City")
    City("City"),

    @c_2("Suburb")
    Suburb("Suburb"),

    @c_2("Alias")
    Alias("Alias"),

    @c_2("Extension")
    Extension("Extension"),

    @c_2("Place")
    Place("Place");

    /**
     * decode and encode both rely on toString, so changing it changes which names match.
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
                // Locale.ROOT keeps lowercasing independent of device locale, so "SUBURB" and
                // "suburb" both decode to Suburb.
                val prepared = data.toString().lowercase(Locale.ROOT)
                for (value: AreaType in AreaType.values()) {
                    if (data === value) return value

                    val name = value.toString().lowercase(Locale.ROOT)
                    if (prepared == name) return value
                }
            }
            // Null or unmatched input returns null instead of throwing.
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
