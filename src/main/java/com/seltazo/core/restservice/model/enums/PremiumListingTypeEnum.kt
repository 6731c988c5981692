/*
 * Premium listing types with text values that convert in both directions.
 */
package com.seltazo.core.restservice.model.enums

enum class PremiumListingTypeEnum(val value: String) {
    LISTING("Listing"),
    DEVELOPMENT("Development");

    override fun toString(): String {
        return this.value
    }

    companion object {
        /**
         * Accepts nullable text; null equals no value, so it falls through the loop and returns
         * null.
         */
        fun fromValue(text: String?): PremiumListingTypeEnum? {
            for (b in PremiumListingTypeEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
