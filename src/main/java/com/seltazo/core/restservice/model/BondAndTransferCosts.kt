/*
 * Gson model that gathers bond and transfer cost data: three nullable fee totals as Doubles, five
 * bracket lists, and an effective-from value kept as a raw String rather than a parsed date.
 * FeeBracket and LevyBracket each serve both the bond and the transfer side.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class BondAndTransferCosts(
    @SerializedName("bankInitiationFee")
    var bankInitiationFee: Double? = null,

    @SerializedName("bondApplicationFeesTotal")
    var bondApplicationFeesTotal: Double? = null,

    @SerializedName("transferApplicationFeesTotal")
    var transferApplicationFeesTotal: Double? = null,

    @SerializedName("bondFeeBrackets")
    var bondFeeBrackets: List<FeeBracket>? = null,

    @SerializedName("bondLevyBrackets")
    var bondLevyBrackets: List<LevyBracket>? = null,

    @SerializedName("transferDutyBrackets")
    var transferDutyBrackets: List<TransferDutyBracket>? = null,

    @SerializedName("transferFeeBrackets")
    var transferFeeBrackets: List<FeeBracket>? = null,

    @SerializedName("transferLevyBrackets")
    var transferLevyBrackets: List<LevyBracket>? = null,

    @SerializedName("bondCostsEffectiveFrom")
    var bondCostsEffectiveFrom: String? = null
) : Serializable {
    /**
     * Java serialization of this object also requires the bracket element types to be
     * Serializable.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
