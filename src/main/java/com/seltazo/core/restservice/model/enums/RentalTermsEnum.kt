/*
 * Rental term units as text values, convertible both ways via toString and the static fromValue.
 */
package com.seltazo.core.restservice.model.enums

enum class RentalTermsEnum(val value: String) {
    MONTH("Month"),
    WEEK("Week"),
    DAY("Day"),
    YEAR("Year"),
    SQUAREMETRE("SquareMetre");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String): RentalTermsEnum? {
            // Exact comparison, so "Month" gives MONTH while "MONTH" gives null.
            for (b in RentalTermsEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
