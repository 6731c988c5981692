/*
 * Pairs a numeric price with an optional display label; equality and hashing use both fields.
 */
package com.seltazo.core.models

import equality.EqualityChecker

open class PriceRange(
    val value: Double,
    val displayValue: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PriceRange) {
            return false
        }

        return EqualityChecker.doublesEqual(value, other.value) &&
            EqualityChecker.objectsEqual(displayValue, other.displayValue)
    }

    /**
     * True only for the exact label ANY, not for a zero value.
     */
    val isAny get() = displayValue == ANY

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (displayValue?.hashCode() ?: 0)
        return result
    }

    /**
     * A zero value wins over any label: PriceRange(0.0, "500") prints Any, as does any range with
     * a null label.
     */
    override fun toString(): String = when {
        value == 0.0 -> ANY
        displayValue == null -> ANY
        else -> displayValue
    }

    companion object {
        const val ANY = "Any"
    }
}
