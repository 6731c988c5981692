/*
 * Groups the bond and transfer fee, levy and duty bracket lists with fee totals and an
 * effective-from string. Every property has a default, so the class can be built with no
 * arguments, giving empty lists and zero amounts. The data class generates equals over all ten
 * properties, and hashCode is written out explicitly.
 */
package com.seltazo.core.models.bond

data class BondAndTransferCosts(
        var id: Long = 0,
        var bondFeeBrackets: List<FeeBracket> = ArrayList(),
        var bondLevyBrackets: List<LevyBracket> = ArrayList(),
        var transferDutyBrackets: List<TransferDutyBracket> = ArrayList(),
        var transferFeeBrackets: List<FeeBracket> = ArrayList(),
        var transferLevyBrackets: List<LevyBracket> = ArrayList(),
        var bondApplicationFeesTotal: Double = 0.0,
        var transferApplicationFeesTotal: Double = 0.0,
        var bankInitiationFees: Double = 0.0,
        var bondCostsEffectiveFrom: String? = null
) {
    /**
     * Multiplies by 31 before adding each next property's hash, in declaration order; the list
     * hashes depend on their elements, and a null bondCostsEffectiveFrom adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + bondFeeBrackets.hashCode()
        result = 31 * result + bondLevyBrackets.hashCode()
        result = 31 * result + transferDutyBrackets.hashCode()
        result = 31 * result + transferFeeBrackets.hashCode()
        result = 31 * result + transferLevyBrackets.hashCode()
        result = 31 * result + bondApplicationFeesTotal.hashCode()
        result = 31 * result + transferApplicationFeesTotal.hashCode()
        result = 31 * result + bankInitiationFees.hashCode()
        result = 31 * result + (bondCostsEffectiveFrom?.hashCode() ?: 0)
        return result
    }
}
