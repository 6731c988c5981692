/*
 * Pairs a numeric price with its display text; equality and hashing ignore the text, and toString
 * returns it.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import util.EqualityHelper

@SuppressLint("ParcelCreator")
@Parcelize
data class Price(var value: Double, var displayValue: String) : Parcelable {

    companion object {
        const val POA: String = "POA"
        val ZERO = Price(0.0, POA)
    }

    /**
     * Prices with different display strings still compare equal when their values match,
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Price) return false
        return EqualityHelper.equals(value, other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return displayValue
    }
}
