/*
 * Holds a listing's fee amount and levy cost as BigDecimal, and only feeId can be reassigned.
 */
package app.listing

import java.math.BigDecimal

class LevyFees(
    val listingId: Long,
    var feeId: Long,
    val amount: BigDecimal,
    val levyCost: BigDecimal
)
