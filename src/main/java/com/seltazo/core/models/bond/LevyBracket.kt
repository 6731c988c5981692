/*
 * Holds one levy bracket: a threshold amount and its levy cost, both as BigDecimal.
 */
package com.seltazo.core.models.bond

import java.math.BigDecimal

data class LevyBracket(
    var id: Long = 0,
    var amount: BigDecimal,
    var levyCost: BigDecimal
) {
    constructor(amount: Double, levyCost: Double)
            : this(amount = BigDecimal(amount), levyCost = BigDecimal(levyCost))
}
