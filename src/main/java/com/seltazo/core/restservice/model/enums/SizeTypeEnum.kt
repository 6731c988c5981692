/*
 * Lists size kinds, each tied to a string that toString returns and fromValue matches exactly,
 * returning null for any string without a match.
 */
package com.seltazo.core.restservice.model.enums

/**
 * Enum for different size types
 */
enum class SizeTypeEnum(val value: String) {
    NONE("None"),
    ERF("Erf"),
    FLOOR("Floor"),
    GROSSLETTABLESQM("GrossLettableSqM");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String): SizeTypeEnum? {
            return values().firstOrNull { it.value == text }
        }
    }
}
