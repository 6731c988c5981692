/*
 * Holds one listing's fee figures as BigDecimal amounts, and only feeId can be reassigned after
 * construction.
 */
package app.listing

import java.math.BigDecimal

class CommissionFees(
    val listingId: Long,
    var feeId: Long,
    val amount: BigDecimal,
    val baseCost: BigDecimal,
    val partCost: BigDecimal,
    val partAmount: BigDecimal
)
