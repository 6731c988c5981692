/*
 * Holds one fee bracket: a threshold amount, a base cost, and a part cost paired with a part
 * amount, all as BigDecimal.
 */
package com.seltazo.core.models.bond

import java.math.BigDecimal

data class FeeBracket(
    var id: Long = 0,
    var amount: BigDecimal,
    var baseCost: BigDecimal,
    var partCost: BigDecimal,
    var partAmount: BigDecimal
) {
    /**
     * BigDecimal(Double) keeps the double's exact binary value, so 0.1 arrives with many trailing
     * digits.
     */
    constructor(amount: Double, baseCost: Double, partCost: Double, partAmount: Double) :
            this(
                amount = BigDecimal(amount),
                baseCost = BigDecimal(baseCost),
                partCost = BigDecimal(partCost),
                partAmount = BigDecimal(partAmount)
            )
}
