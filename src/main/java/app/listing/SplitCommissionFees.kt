/*
 * Holds a listing's fee amounts as BigDecimal values, and only feeId can be reassigned after
 * construction.
 */
package app.listing

import java.math.BigDecimal

class SplitCommissionFees(
    val listingId: Long,
    var feeId: Long,
    val amount: BigDecimal,
    val baseCost: BigDecimal,
    val partCost: BigDecimal,
    val partAmount: BigDecimal
)
