package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * All four values are nullable Doubles, so check for null before doing arithmetic.
 */
data class FeeBracket(
    @c_2("amount")
    var amount: Double? = null,
    @c_2("baseCost")
    var baseCost: Double? = null,
    @c_2("partCost")
    var partCost: Double? = null,
    @c_2("partAmount")
    var partAmount: Double? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
