/*
 * Summarizes one repayment scenario: the monthly repayment, the totals, and the remaining term
 * split into years and months.
 */
package com.seltazo.core.models.calculators

data class AdditionalPaymentBreakdown(
    val monthlyRepayment: Double,
    val totalInterest: Double,
    val totalRepayment: Double,
    val totalYears: Int,
    val totalMonths: Int
) {
    /**
     * The term fields are ignored, so a breakdown with all money values zero or negative gives
     * false.
     */
    fun hasValues(): Boolean {
        return monthlyRepayment > 0 || totalInterest > 0 || totalRepayment > 0
    }
}
