/*
 * Gson model of one fee bracket, holding amount, base cost, part cost and part amount as nullable
 * Doubles.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class FeeBracket(
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("baseCost")
    var baseCost: Double? = null,
    @SerializedName("partCost")
    var partCost: Double? = null,
    @SerializedName("partAmount")
    var partAmount: Double? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
