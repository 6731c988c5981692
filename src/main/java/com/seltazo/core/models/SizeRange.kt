/*
 * Wraps an integer size, where 0 means any, and renders it with space-grouped digits and a size
 * unit from app resources.
 */
package com.seltazo.core.models

import com.seltazo.App

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import com.seltazo.R

import util.EqualityHelper

open class SizeRange(val value: Int) {
    companion object {
        /**
         * Built on first use and then shared by every instance, so the unit string is read only
         * once, through App.activity.
         */
        private var _decimalFormat: DecimalFormat? = null
        private fun getDecimalFormat(): DecimalFormat? {
            if (_decimalFormat == null) {
                val symbols = DecimalFormatSymbols()
                symbols.groupingSeparator = ' '
                // With this pattern 12500 prints as 12 500 followed by the unit.
                _decimalFormat = DecimalFormat("###,### " + App.activity.resources.getString(R.string.size_unit), symbols)
            }
            return _decimalFormat
        }

        const val ANY = "Any"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeRange) return false
        return EqualityHelper.equalObjects(value, other.value) && EqualityHelper.equalInts(value, other.value)
    }

    override fun hashCode(): Int = value
    val isAny: Boolean
        get() = value == 0

    override fun toString(): String {
        val formatted: String?
        var any: String? = null
        // A value of 0 skips formatting and yields Any.
        if (value != 0) {
            val decimalFormat = getDecimalFormat()
            if (decimalFormat != null) {
                formatted = decimalFormat.format(value)
                any = formatted ?: ANY
            }
        }
        return any ?: ANY
    }
}
