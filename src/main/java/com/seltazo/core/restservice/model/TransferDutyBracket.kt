package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so check each before use.
 */
data class TransferDutyBracket(
    @c_2("amount")
    var amount: Double? = null,
    @c_2("baseCost")
    var baseCost: Double? = null,
    @c_2("percentage")
    var percentage: Double? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
