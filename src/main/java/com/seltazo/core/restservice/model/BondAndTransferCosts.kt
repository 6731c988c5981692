package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so missing data stays null rather than zero. Bond
 * and transfer brackets share FeeBracket and LevyBracket. Transfer duty has its own bracket type.
 */
data class BondAndTransferCosts(
    @c_2("bankInitiationFee")
    var bankInitiationFee: Double? = null,

    @c_2("bondApplicationFeesTotal")
    var bondApplicationFeesTotal: Double? = null,

    @c_2("transferApplicationFeesTotal")
    var transferApplicationFeesTotal: Double? = null,

    @c_2("bondFeeBrackets")
    var bondFeeBrackets: List<FeeBracket>? = null,

    @c_2("bondLevyBrackets")
    var bondLevyBrackets: List<LevyBracket>? = null,

    @c_2("transferDutyBrackets")
    var transferDutyBrackets: List<TransferDutyBracket>? = null,

    @c_2("transferFeeBrackets")
    var transferFeeBrackets: List<FeeBracket>? = null,

    @c_2("transferLevyBrackets")
    var transferLevyBrackets: List<LevyBracket>? = null,

    @c_2("bondCostsEffectiveFrom")
    var bondCostsEffectiveFrom: String? = null
) : Serializable {
    /**
     * Changing this breaks deserialization of existing serialized instances.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
