/*
 * Pairs a listing's fee amount and base cost with a Double rate, and feeId is mutable.
 */
package app.listing

import java.math.BigDecimal

class FeeWithRate(
    val listingId: Long,
    var feeId: Long,
    val amount: BigDecimal,
    val baseCost: BigDecimal,
    val rate: Double
)
