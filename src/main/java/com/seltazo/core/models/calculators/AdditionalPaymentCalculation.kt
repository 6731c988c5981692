/*
 * Compares a bond's remaining term and total cost with and without extra payments. Callers set the
 * debt, repayment and extras through the Long setters, or derive the repayment with
 * recalculateMonthlyPayment, and then call calculate. calculate runs calculateMonths twice: once
 * on the current debt and repayment, and once on the reduced debt and raised repayment. It returns
 * the savings, the time saved and a breakdown for each scenario. The rate defaults to the
 * repository's prime rate.
 */
package com.seltazo.core.models.calculators

import app.search.GeneralRepository
import app.search.SearchService
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.floor

class AdditionalPaymentCalculation @JvmOverloads constructor(
    generalRepository: GeneralRepository = SearchService()
) :
    BaseCalculation() {
    private var additionalOnceOffPayment = BigDecimal.ZERO
    private var additionalRepayment = BigDecimal.ZERO
    private var currentBondDebt = BigDecimal.ZERO
    private var currentBondRepayment = BigDecimal.ZERO
    /**
     * Read once at construction, so later changes to the repository's prime rate do not reach this
     * instance.
     */
    val primeInterestRate: Double = generalRepository.getPrimeRate()
    var customInterestRate: Double = primeInterestRate
    /**
     * Used only by recalculateMonthlyPayment; calculate takes its terms from calculateMonths
     * instead.
     */
    var years = 20

    /**
     * These views truncate any fraction toward zero, so they read back what the setters stored
     * unless recalculateMonthlyPayment stored a value with a fraction.
     */
    val additionalOnceOffPaymentAsLong: Long
        get() = additionalOnceOffPayment.toLong()

    val additionalRepaymentAsLong: Long
        get() = additionalRepayment.toLong()

    val currentBondDebtAsLong: Long
        get() = currentBondDebt.toLong()

    val currentBondRepaymentAsLong: Long
        get() = currentBondRepayment.toLong()

    fun calculate(): AdditionalPaymentCalculationResult {
        // Add the 'additional repayment' to the 'current repayment'.
        val newRepayment = currentBondRepayment.add(additionalRepayment)

        // Subtract the 'additional once off payment' from the 'current debt'.
        var newDebtLeft = currentBondDebt
        // Only a positive once-off payment reduces the debt; zero or negative values leave it
        // unchanged.
        if (additionalOnceOffPayment > BigDecimal.ZERO) {
            newDebtLeft = currentBondDebt.subtract(additionalOnceOffPayment)
        }

        // Baseline: the months left on the original debt at the original repayment, with no
        // extras.
        val midRates = calculateMonths(
            currentBondDebt,
            customInterestRate,
            currentBondRepayment
        )
        // The months left after the extras: the reduced debt and the increased repayment at the
        // same rate.
        val finalRates = calculateMonths(
            newDebtLeft,
            customInterestRate,
            newRepayment
        )

        // Subtract the new months left from the current months left
        // to calculate the "months reducedBy" value.
        val monthsReducedBy = midRates.subtract(finalRates)

        // Split the months left into years and months.
        val newYearsLeft = BigDecimal(floor(roundMonths(finalRates) / 12.0))
        // For example, if roundMonths gives 150, the new term reads 12 years and 6 months.
        val newMonthsLeft = BigDecimal(roundMonths(finalRates) % 12.0)
        val currentYearsLeft = BigDecimal(floor(roundMonths(midRates) / 12.0))
        val currentMonthsLeft = BigDecimal(roundMonths(midRates) % 12.0)
        // The time saved is split from the unrounded difference, so 30 months saved gives 2 years
        // and 6 months.
        val yearsReducedBy = floor(
            monthsReducedBy.toDouble() / 12.0
        )

        val monthsReducedByYears = monthsReducedBy.toDouble() % 12.0

        // Calculate the current total repayment.
        val mid = midRates.multiply(currentBondRepayment)

        // Calculate the current total interest.
        val mid1 = mid.subtract(currentBondDebt)

        // Calculate the new total repayment.
        val interval = finalRates.multiply(newRepayment)

        // Calculate the new total interest.
        val include = interval.subtract(newDebtLeft)

        // Calculate the total savings.
        val saveTotal = mid.subtract(interval.setScale(2, RoundingMode.DOWN))

        // Excluding extras: the original repayment with the baseline totals and term.
        val excludingBreakdown = AdditionalPaymentBreakdown(
            currentBondRepayment.toDouble(), mid1.toDouble(), mid.toDouble(),
            currentYearsLeft.toInt(), currentMonthsLeft.toInt()
        )

        val includingBreakdown = AdditionalPaymentBreakdown(
            newRepayment.toDouble(), include.toDouble(), interval.toDouble(),
            newYearsLeft.toInt(), newMonthsLeft.toInt()
        )

        // Savings lose fractions twice: the new total is cut to two decimals, then toLong
        // truncates the difference.
        return AdditionalPaymentCalculationResult(
            saveTotal.toLong(), yearsReducedBy.toInt(),
            monthsReducedByYears.toInt(), includingBreakdown, excludingBreakdown
        )
    }

    /**
     * Overwrites the stored repayment with one derived from the debt, customInterestRate and
     * years, so set those first.
     */
    fun recalculateMonthlyPayment() {
        currentBondRepayment = calcMonthlyPayment(currentBondDebt, customInterestRate, years)
    }

    fun setAdditionalOnceOffPayment(additionalOnceOffPayment: Long) {
        this.additionalOnceOffPayment = BigDecimal(additionalOnceOffPayment)
    }

    fun setAdditionalRepayment(additionalRepayment: Long) {
        this.additionalRepayment = BigDecimal(additionalRepayment)
    }

    fun setCurrentBondDebt(currentBondDebt: Long) {
        this.currentBondDebt = BigDecimal(currentBondDebt)
    }

    fun setCurrentBondRepayment(currentBondRepayment: Long) {
        this.currentBondRepayment = BigDecimal(currentBondRepayment)
    }

    /**
     * Both breakdowns are private constructor values, exposed read-only through the getters below.
     */
    class AdditionalPaymentCalculationResult(
        val savings: Long,
        val yearsReducedBy: Int,
        val monthsReducedBy: Int,
        private val including: AdditionalPaymentBreakdown,
        private val excluding: AdditionalPaymentBreakdown
    ) {

        val excludingBreakdown: AdditionalPaymentBreakdown
            get() {
                return excluding
            }

        val includingBreakdown: AdditionalPaymentBreakdown
            get() {
                return including
            }
    }
}
