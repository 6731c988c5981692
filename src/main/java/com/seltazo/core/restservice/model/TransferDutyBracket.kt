/*
 * Holds one transfer duty bracket as three optional numbers: amount, base cost and percentage,
 * each mapped from the matching JSON key.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class TransferDutyBracket(
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("baseCost")
    var baseCost: Double? = null,
    @SerializedName("percentage")
    var percentage: Double? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
