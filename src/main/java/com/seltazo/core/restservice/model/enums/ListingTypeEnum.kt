/*
 * Sale and rental listing types, mapped to and from text.
 */
package com.seltazo.core.restservice.model.enums

enum class ListingTypeEnum(val value: String) {
    SALE("Sale"),
    RENTAL("Rental");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String): ListingTypeEnum? {
            // Returns the first constant whose value equals text exactly, else null; "Rental"
            // gives RENTAL.
            for (b in ListingTypeEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
