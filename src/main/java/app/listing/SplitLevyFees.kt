/*
 * Holds a listing's fee amount and levy cost as BigDecimal, and only feeId is mutable.
 */
package app.listing

import java.math.BigDecimal

class SplitLevyFees(
    val listingId: Long,
    var feeId: Long,
    val amount: BigDecimal,
    val levyCost: BigDecimal
)
