/*
 * Holds one Estimate with five optional, untyped bracket lists as a data class, and overrides
 * toString so the printed name reads BondAndTransferCosts.
 */
package app.models

import app.listing.Estimate

data class BondAndTransferCosts2(
        val bondAndTransferCostsEntity: Estimate,
        val bondFeeBrackets: List<*>?,
        val bondLevyBrackets: List<*>?,
        val bondTransferDutyBrackets: List<*>?,
        val bondTransferFeeBrackets: List<*>?,
        val bondTransferLevyBrackets: List<*>?
) {
    /**
     * Each list prints through its own toString, and a null list prints as null.
     */
    override fun toString(): String {
        return "BondAndTransferCosts(bondAndTransferCostsEntity=$bondAndTransferCostsEntity, bondFeeBrackets=$bondFeeBrackets" +
                ", bondLevyBrackets=$bondLevyBrackets, bondTransferDutyBrackets=$bondTransferDutyBrackets, bondTransferFeeBrackets=$bondTransferFeeBrackets" +
                ", bondTransferLevyBrackets=$bondTransferLevyBrackets)"
    }
}
