/*
 * Enumerates the rental terms Month, Week, Day, Year and SquareMetre. Each constant's value serves
 * as its toString, its Gson JSON name and the text decode accepts, so encode output decodes back
 * to the same constant.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class RentalTermType(val value: String) {
    @SerializedName("Month") Month("Month"),
    @SerializedName("Week") Week("Week"),
    @SerializedName("Day") Day("Day"),
    @SerializedName("Year") Year("Year"),
    @SerializedName("SquareMetre") SquareMetre("SquareMetre");

    override fun toString(): String = value

    companion object {
        // Matches the same instance or a case-insensitive match on the string form
        fun decode(data: Any?): RentalTermType? {
            if (data != null) {
                // Locale.ROOT keeps lowercasing independent of the device language, so "DAY" still
                // matches Day under a Turkish locale.
                val lower = data.toString().lowercase(Locale.ROOT)
                for (type in values()) {
                    if (data === type) {
                        return type
                    }
                    if (lower == type.toString().lowercase(Locale.ROOT)) {
                        return type
                    }
                }
            }
            return null
        }

        /**
         * Only enum instances encode; the plain string "Month" yields null.
         */
        fun encode(data: Any?): String? = if (data is com.seltazo.core.restservice.model.RentalTermType) data.toString() else null
    }
}
