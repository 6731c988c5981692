/*
 * Immutable set of cost figures, plus flags for transfer duty exclusion and display.
 */
package com.seltazo.core.models

data class ValleTiaParameters(
        val bondCost: Double,
        val onceOffCosts: Double,
        val grossMonthlyIncomeRequired: Double,
        val transferDutyExcluded: Boolean,
        val show: Boolean
)
