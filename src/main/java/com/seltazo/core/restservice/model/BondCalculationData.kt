/*
 * Holds bond calculation inputs that Gson maps from JSON keys: a data date, the prime rate and VAT
 * percentage, plus optional bond and transfer costs.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class BondCalculationData(

    @SerializedName("bondDataDate") var bondDataDate: OffsetDateTime,

    /**
     * The prime interest rate value
     */
    @SerializedName("primeRate") var primeRate: Double,

    /**
     * The VAT percentage value
     */
    @SerializedName("vatPercentage") var vatPercentage: Double,

    @SerializedName("bondAndTransferCosts") var bondAndTransferCosts: BondAndTransferCosts? = null

) : Serializable {
    companion object {
        /**
         * Fixed serialization version; Java deserialization rejects a stream whose stored value
         * differs from this one.
         */
        private const val serialVersionUID: Long = 123
    }
}
