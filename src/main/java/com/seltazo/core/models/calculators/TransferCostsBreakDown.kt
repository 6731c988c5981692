/*
 * Holds transfer cost components; transfer duty stays null when no bracket matched.
 */
package com.seltazo.core.models.calculators

import java.math.BigDecimal

data class TransferCostsBreakDown(
    val propertyTransferCost: Double,
    val transferDuty: BigDecimal?,
    val deedsOfficeLevy: Double,
    val postagesAndPetties: Double
)
