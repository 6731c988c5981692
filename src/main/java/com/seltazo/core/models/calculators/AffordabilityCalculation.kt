/*
 * Works out the largest loan an applicant can afford from their monthly income and expenses.
 * Callers set gross income, nett income and expenses, and may change the years and the rate, then
 * call calculate. It caps the repayment at a share of gross income in the base class, then turns
 * that repayment into a loan amount over the term.
 */
package com.seltazo.core.models.calculators

import app.search.GeneralRepository
import app.search.SearchService
import java.math.BigDecimal

class AffordabilityCalculation @JvmOverloads constructor(
    private val mGeneralRepository: GeneralRepository = SearchService()
) : BaseCalculation() {
    /**
     * Read once when the object is built, and used as the default custom rate.
     */
    val primeInterestRate: Double = mGeneralRepository.getPrimeRate()

    var years: Int = 20
    var customInterestRate: Double = primeInterestRate
    private var grossMonthlyIncome = BigDecimal.ZERO
    private var nettMonthlyIncome = BigDecimal.ZERO
    private var totalMonthlyExpenses = BigDecimal.ZERO
    fun calculate(): AffordabilityCalculationResult {
        // For example, 20 years gives 240 monthly payments.
        val months = years * 12

        // Turns an annual percent into a monthly fraction, so 12 becomes 0.01.
        val monthlyInterestRate = customInterestRate / 100 / 12
        val disposableIncome = nettMonthlyIncome.subtract(totalMonthlyExpenses)
        val monthlyRepayment: BigDecimal = calculateMonthlyRepayment(disposableIncome, grossMonthlyIncome)

        val qualifiedLoanAmount = calculateQualifiedLoanAmount(
            monthlyRepayment, monthlyInterestRate, months
        )

        return AffordabilityCalculationResult(
            qualifiedLoanAmount = qualifiedLoanAmount.toDouble(),
            monthlyRepayment = monthlyRepayment.toDouble()
        )
    }

    class AffordabilityCalculationResult(val qualifiedLoanAmount: Double, val monthlyRepayment: Double)

    val grossMonthlyIncomeAsLong: Long
        get() = grossMonthlyIncome.toLong()

    val nettMonthlyIncomeAsLong: Long
        get() = nettMonthlyIncome.toLong()

    val totalMonthlyExpensesAsLong: Long
        get() = totalMonthlyExpenses.toLong()

    fun setGrossMonthlyIncome(grossMonthlyIncome: Long) {
        this.grossMonthlyIncome = BigDecimal(grossMonthlyIncome)
    }

    fun setNettMonthlyIncome(nettMonthlyIncome: Long) {
        this.nettMonthlyIncome = BigDecimal(nettMonthlyIncome)
    }

    fun setTotalMonthlyExpenses(totalMonthlyExpenses: Long) {
        this.totalMonthlyExpenses = BigDecimal(totalMonthlyExpenses)
    }
}
