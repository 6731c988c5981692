/*
 * Holds one transfer duty bracket: the amount and base cost are BigDecimal, while the percentage
 * stays a Double that the extra constructor passes through unchanged.
 */
package com.seltazo.core.models.bond

import java.math.BigDecimal

data class TransferDutyBracket(
    var id: Long = 0,
    var amount: BigDecimal,
    var baseCost: BigDecimal,
    var percentage: Double
) {
    constructor(amount: Double, baseCost: Double, percentage: Double) : this (
        amount = BigDecimal(amount),
        baseCost = BigDecimal(baseCost),
        percentage = percentage
    )
}
