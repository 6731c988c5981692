/*
 * Two listing categories with text values; toString emits the value and fromValue reverses it.
 */
package com.seltazo.core.restservice.model.enums

enum class ListingCategoryEnum(val value: String) {
    LISTING("Listing"),
    NEWDEVELOPMENT("NewDevelopment");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String): ListingCategoryEnum? {
            // Exact match over both constants: "NewDevelopment" gives NEWDEVELOPMENT, and any
            // other spelling gives null.
            for (b in ListingCategoryEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
