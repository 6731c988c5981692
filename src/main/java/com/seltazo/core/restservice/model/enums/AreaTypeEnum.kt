/*
 * Lists area levels, each tied to a text value that toString returns and fromValue maps back to
 * the constant.
 */
package com.seltazo.core.restservice.model.enums

enum class AreaTypeEnum(val value: String) {
    COUNTRY("Country"),
    PROVINCE("Province"),
    CITY("City"),
    SUBURB("Suburb"),
    ALIAS("Alias"),
    PLACE("Place"),
    EXTENSION("Extension");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String) : AreaTypeEnum? {
            // Linear, case-sensitive scan: "City" yields CITY, but "city" matches nothing and
            // yields null.
            for (b in AreaTypeEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
