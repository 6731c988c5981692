/*
 * Declares one insert per cost table plus a default method that writes a whole
 * BondAndTransferCosts2 through them. The costs row goes in first, because the id it returns is
 * written into each bracket's feeId before that bracket is stored. A bracket list that is null is
 * skipped, and getBondAndTransferCosts returns a nullable result.
 */
package app.bond

import app.listing.CommissionFees
import app.listing.Estimate
import app.listing.FeeWithRate
import app.listing.LevyFees
import app.listing.SplitCommissionFees
import app.listing.SplitLevyFees
import app.models.BondAndTransferCosts2

/**
 * Room access to the stored bond and transfer costs. BondCostsDaoImpl implements it.
 */
interface BondCostsDao {
    fun getBondAndTransferCosts(): BondAndTransferCosts2?
    fun getBondAndTransferCostsId(): Long
    /**
     * The id returned here becomes the feeId of every bracket stored with it.
     */
    fun insertBondAndTransferCostsEntity(estimate: Estimate): Long
    fun insertBondFeeBracket(commissionFees: CommissionFees): Long
    fun insertBondLevyBracket(levyFees: LevyFees): Long
    fun insertBondTransferDutyBracket(feeWithRate: FeeWithRate): Long
    fun insertBondTransferFeeBracket(splitCommissionFees: SplitCommissionFees): Long
    fun insertBondTransferLevyBracket(splitLevyFees: SplitLevyFees): Long

    /**
     * Stores the costs row, then every bracket linked to its new id. Returns the costs id.
     */
    fun insertBondAndTransferCosts(value: BondAndTransferCosts2): Long {
        val id = insertBondAndTransferCostsEntity(value.bondAndTransferCostsEntity)
        // Each element is cast to its concrete bracket type, so an element of any other type
        // throws ClassCastException. apply sets feeId on the caller's own object rather than on a
        // copy.
        value.bondFeeBrackets?.forEach { insertBondFeeBracket((it as CommissionFees).apply { feeId = id }) }
        value.bondLevyBrackets?.forEach { insertBondLevyBracket((it as LevyFees).apply { feeId = id }) }
        value.bondTransferDutyBrackets?.forEach { insertBondTransferDutyBracket((it as FeeWithRate).apply { feeId = id }) }
        value.bondTransferFeeBrackets?.forEach { insertBondTransferFeeBracket((it as SplitCommissionFees).apply { feeId = id }) }
        value.bondTransferLevyBrackets?.forEach { insertBondTransferLevyBracket((it as SplitLevyFees).apply { feeId = id }) }
        return id
    }
}
