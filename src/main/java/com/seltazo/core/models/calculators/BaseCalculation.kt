package com.seltazo.core.models.calculators

import com.seltazo.core.models.bond.FeeBracket
import com.seltazo.core.models.bond.LevyBracket
import com.seltazo.core.models.bond.TransferDutyBracket
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ln
import kotlin.math.pow

open class BaseCalculation {
    private val GROSS_INCOME_LIMIT_FRACTION = 0.3
    private val ROUND_MONTHS_FRACTION = 0.25

    private fun findLevyBracket(amount: BigDecimal, brackets: List<LevyBracket>): LevyBracket? {
        val shiftedBrackets: List<LevyBracket> = shiftLevyBarackAmounts(brackets)
        var i = shiftedBrackets.size - 1
        while (i >= 0) {
            // Scans from the top for the first start strictly below the amount. An amount of zero
            // or less matches nothing and returns null.
            if (amount > shiftedBrackets[i].amount) return shiftedBrackets[i]
            i--
        }
        return null
    }

    private fun findFeeBracket(amount: BigDecimal, brackets: List<FeeBracket>): FeeBracket? {
        val shiftedBrackets = shiftFeeBarackAmounts(brackets)
        for (i in shiftedBrackets.indices.reversed()) {
            if (amount > shiftedBrackets[i].amount) return shiftedBrackets[i]
        }
        return null
    }

    private fun findTransferDutyBracket(amount: BigDecimal, brackets: List<TransferDutyBracket>): TransferDutyBracket? {
        for (i in brackets.indices.reversed()) {
            // Duty brackets are not shifted: their own amount is the threshold, and it must be
            // strictly exceeded.
            if (amount > brackets[i].amount) return brackets[i]
        }
        return null
    }

    /**
     * Calculates the bond cost and VAT for the loan amount.
     *
     * @param loanAmount  The bond amount.
     * @param fees        Bond costs with VAT information.
     * @param vatPercent  VAT percent.
     * @return Amount incl VAT.
     */
    protected fun calculateFeeIncVat(loanAmount: BigDecimal, fees: List<FeeBracket>?, vatPercent: Double): BigDecimal {
        if (fees == null || fees.isEmpty()) return BigDecimal(0)
        val feeIndex: Int = getFeeIndex(loanAmount, fees)
        val fee = fees[feeIndex]
        var lowerBound = BigDecimal(0)
        if (feeIndex > 0) lowerBound = fees[feeIndex - 1].amount
        // Lots are counted above the previous bracket's bound, rounded up, in units of 100000 when
        // partAmount is zero. For example, 350000 above 300000 is one lot.
        val lots: BigDecimal =
            if (fee.partAmount > BigDecimal(0)) loanAmount.subtract(lowerBound)
                .divide(fee.partAmount, 0, RoundingMode.CEILING) else loanAmount.subtract(lowerBound)
                .divide(BigDecimal(100000), 0, RoundingMode.CEILING)
        val subTotal: BigDecimal = fee.baseCost.add(fee.partCost.multiply(lots))
        // VAT is a percentage: 15 adds 15% of the subtotal.
        return subTotal.add(subTotal.multiply(BigDecimal(vatPercent / 100)))
    }

    fun calcMonthlyPayment(loan: BigDecimal, rate: Double, years: Int): BigDecimal {
        val monthlyInterestRate = rate / 100 / 12
        // Standard annuity payment, L r (1+r)^n / ((1+r)^n - 1). For a zero rate, ratePow is 1,
        // and the divisor becomes 1 to avoid 0/0, giving a payment of 0.
        val ratePow = (1 + monthlyInterestRate).pow((years * 12).toDouble())
        val rateFraction = if (ratePow != 1.0) ratePow - 1 else 1.0
        val monthlyPayment = loan.toDouble() * (ratePow * monthlyInterestRate) / rateFraction
        return BigDecimal(monthlyPayment)
    }

    /**
     * Returns disposable income bounded by the gross income as a percentage.
     *
     * @param disposableIncome       The income requested for a monthly repayment.
     * @param mGrossMonthlyIncome The applicant's gross income.
     * @return Disposable income bounded by the gross income as a percentage.
     */
    protected fun calculateMonthlyRepayment(
        disposableIncome: BigDecimal,
        mGrossMonthlyIncome: BigDecimal
    ): BigDecimal {
        // Maximum disposable income limit.
        val grossIncomeLimit = mGrossMonthlyIncome.multiply(
            java.math.BigDecimal(GROSS_INCOME_LIMIT_FRACTION)
        )
        // Caps the repayment at 30% of gross. With gross 20000, disposable 8000 becomes 6000. The
        // comparison goes through double.
        return java.math.BigDecimal(disposableIncome.toDouble().coerceAtMost(grossIncomeLimit.toDouble()))
    }

    /**
     * Calculates the loan term in months. This is based on the monthly repayment and calculates
     * how many months it will take to repay a loan.
     *
     * @param loanAmount            The amount to be repaid.
     * @param monthlyInterestRate   Finance rate
     * @param monthlyRepaymentAmount The installment.
     * @return The loan time in months.
     */
    protected fun calculateMonths(
        loanAmount: BigDecimal,
        monthlyInterestRate: Double,
        monthlyRepaymentAmount: BigDecimal
    ): BigDecimal {
        // Unlike calculateQualifiedLoanAmount, this takes an annual percentage and does the
        // /100/12 itself. A zero rate returns 0 months.
        val monthlyMonetaryInterestRate = monthlyInterestRate / 100 / 12
        val logFraction = ln(1 + monthlyMonetaryInterestRate)
        if (logFraction == 0.0) return BigDecimal(0)
        // The repayment must exceed the monthly interest (loan times rate). Otherwise the log
        // argument is zero or negative, the result is infinite or NaN, and BigDecimal throws
        // NumberFormatException.
        val loanFraction = 1 - monthlyMonetaryInterestRate * (loanAmount.toDouble() / monthlyRepaymentAmount.toDouble())
        return BigDecimal(-ln(loanFraction) / logFraction)
    }

    /**
     * Calculates the qualified loan amount based on the disposable monthly income.
     *
     * @param monthlyRepayment           The monthly repayment available in Rand.
     * @param monthlyInterestRate   Finance rate.
     * @param numberOfMonths         Number of months of the term of the loan.
     * @return The qualified loan amount.
     */
    protected fun calculateQualifiedLoanAmount(
        monthlyRepayment: BigDecimal,
        monthlyInterestRate: Double,
        numberOfMonths: Int
    ): BigDecimal {
        // Present value of an annuity, P(1 - (1+r)^-n) / r, floored to whole Rand. For example,
        // 6000 at r = 0.01 over 240 months gives about 544,900.
        val monthFraction = BigDecimal(1 - (1 + monthlyInterestRate).pow(-(numberOfMonths).toDouble()))
        val remainder = BigDecimal(monthlyInterestRate)
        return monthlyRepayment.multiply(monthFraction)
            .divide(remainder, 0, RoundingMode.FLOOR)
    }

    /**
     * Calculates the duty for the loan amount.
     *
     * @param amount   The transaction amount.
     * @param duties   Amount & rate information.
     * @return The transfer duty amount.
     */
    protected fun getDuty(amount: BigDecimal, duties: List<TransferDutyBracket>?): BigDecimal {
        if (duties == null || duties.isEmpty()) return BigDecimal.ZERO
        val duty = findTransferDutyBracket(amount, duties)
            ?: return BigDecimal.ZERO
        val remainder: BigDecimal = amount.subtract(duty.amount)
        // Base cost plus the percentage of the excess over the threshold. A threshold of 1000000
        // at 3% charges 6000 on 1200000.
        return duty.baseCost.add(remainder.multiply(BigDecimal(duty.percentage / 100)))
    }

    /**
     * Calculates the bond cost and VAT for the loan amount.
     *
     * @param amount   The transaction total.
     * @param fees     Bond costs with VAT information.
     * @return Amount incl. VAT.
     */
    protected fun getFeePlusVat(amount: BigDecimal, fees: List<FeeBracket>?, vatPercent: Double): BigDecimal {
        val fee: BigDecimal = getFee(amount, fees)
        return fee.add(fee.multiply(BigDecimal(vatPercent / 100)))
    }

    /**
     * Calculates the levy for the property value amount.
     *
     * @param amount   The amount or value of the property.
     * @param levies   Amount & rate information.
     * @return The monthly levy.
     */
    protected fun getLevy(amount: BigDecimal, levies: List<LevyBracket>?): BigDecimal {
        if (levies == null || levies.isEmpty()) return BigDecimal.ZERO
        val levy = findLevyBracket(amount, levies)
            ?: return BigDecimal.ZERO
        return levy.levyCost
    }

    /**
     * Gets the monthly levy value based on the loan amount
     *
     * @param loanAmount The amount to be repaid.
     * @param levies     Amount & rate information.
     * @return The monthly levy.
     */
    protected fun getLevyCost(loanAmount: BigDecimal, levies: List<LevyBracket>?): BigDecimal {
        // This uses the upper-bound index, unlike getLevy, which uses shifted lower bounds.
        return if (levies == null || levies.isEmpty()) BigDecimal(0) else levies[getLevyIndex(loanAmount, levies)].levyCost
    }

    /**
     * Gets the minimum gross income amount that is necessary to make the repayment.
     *
     * @param monthlyPayment the monthly payment.
     * @return The minimum gross income for the payment.
     */
    protected fun getMinimumGross(monthlyPayment: BigDecimal): BigDecimal {
        // Inverse of the 30% cap: 6000 needs a gross of about 20000, floored.
        return monthlyPayment.divide(BigDecimal(GROSS_INCOME_LIMIT_FRACTION), 0, RoundingMode.FLOOR)
    }

    /**
     * Returns a transfer duty bracket based on the loan amount.
     *
     * @param loanAmount The amount to borrow.
     * @param duties     Amount & rate information.
     * @return The bracket with rates associated with the loan amount.
     */
    protected fun getTransferDutyBracket(
        loanAmount: BigDecimal,
        duties: List<TransferDutyBracket>?
    ): TransferDutyBracket? {
        // An amount under 1 truncates to 0 and returns no bracket.
        return if (duties == null || duties.isEmpty() || loanAmount.toLong() == 0L) null else duties[getDutyIndex(
            loanAmount,
            duties
        )]
    }

    /**
     * Rounds up months to a whole number.
     *
     * @param amount The amount to be rounded.
     * @return The number of months.
     */
    protected fun roundMonths(amount: BigDecimal): Double {
        // Only fractions above a quarter round up: 240.2 becomes 240 and 240.3 becomes 241.
        return Math.ceil(amount.toDouble() - ROUND_MONTHS_FRACTION)
    }

    /**
     * Returns the duty index for the amount.
     *
     * @param bondAmount The amount to be paid for duty.
     * @param duties     Amount & rate information.
     * @return The associated bracket index in the duties.
     */
    private fun getDutyIndex(bondAmount: BigDecimal, duties: List<TransferDutyBracket>?): Int {
        if (duties != null && !duties.isEmpty()) {
            var i = 0
            val size = duties.size
            while (i < size) {
                if (bondAmount <= duties[i].amount) return i - 1 else if (i == size - 1) {
                    return size - 1
                }
                i++
            }
        }
        return 0
    }

    /**
     * Obtains the bond cost amount (excluding vat)
     */
    private fun getFee(amount: BigDecimal, fees: List<FeeBracket>?): BigDecimal {
        if (fees == null || fees.isEmpty()) return BigDecimal.ZERO
        val fee = findFeeBracket(amount, fees)
            ?: return BigDecimal.ZERO
        val lots: BigDecimal =
            if (fee.partAmount > BigDecimal.ZERO) { //fixes divide by zero exception.
                // Lots are counted from the shifted start, the previous bracket's amount, rounding
                // any part lot up. A bracket with no part amount charges its base cost only.
                amount.subtract(fee.amount)
                    .divide(fee.partAmount, 0, RoundingMode.CEILING)
            } else BigDecimal.ZERO
        return fee.baseCost.add(fee.partCost.multiply(lots))
    }

    /**
     * Returns the bond cost index for the amount.
     *
     * @param bondAmount The amount.
     * @param fees       This is the bond cost which includes VAT.
     *
     * @return The fee bracket index.
     */
    private fun getFeeIndex(bondAmount: BigDecimal, fees: List<FeeBracket>?): Int {
        if (fees != null && !fees.isEmpty()) {
            val size = fees.size - 1
            // Unlike findFeeBracket, amounts here are upper bounds. This picks the first bracket
            // at or above the amount, and the last bracket takes everything larger.
            for (i in 0 until size) if (bondAmount <= fees[i].amount) return i
            return size
        }
        return 0
    }

    /**
     * Returns the levy index for the amount.
     *
     * @param bondAmount The amount.
     * @param levies     This is the levy information.
     *
     * @return The levy bracket index.
     */
    private fun getLevyIndex(bondAmount: BigDecimal, levies: List<LevyBracket>?): Int {
        if (levies != null && !levies.isEmpty()) {
            val size = levies.size - 1
            for (i in 0 until size) if (bondAmount <= levies[i].amount) return i
            return size
        }
        return 0
    }

    /**
     * The brackets represent increasing levels. However in querying the brackets it is necessary
     * to shift the start of each level otherwise the required level is skipped.
     * For example, bracket id 1 starts at amount 0. Bracket id 2 starts at amount 334001.
     * Referencing the fee brackets results in the amount of bracket 1 captured for bracket id 2.
     * The net effect is that the wrong bracket id will be selected (id = 3) when the correct
     * bracket is id 2.  Hence this shifting wrinkle is needed.
     *
     * @param brackets The bracket of information including a levy associated with an amount.
     * @return The levy brackets.
     */
    private fun shiftLevyBarackAmounts(brackets: List<LevyBracket>): List<LevyBracket> {
        // Each bracket gets the previous bracket's amount as its start, and the first starts at
        // zero. So amounts [334000, 500000] become [0, 334000].
        var amount = BigDecimal.ZERO
        val shiftedBrackets: MutableList<LevyBracket> = ArrayList()
        for (i in brackets.indices) {
            val bracket = brackets[i]
            shiftedBrackets.add(LevyBracket(bracket.id, amount, bracket.levyCost))
            amount = brackets[i].amount
        }
        return shiftedBrackets
    }

    /**
     * The brackets represent increasing levels. However in querying the brackets it is necessary
     * to shift the start of each level otherwise the required level is skipped.
     * For example, bracket id 1 starts at amount 0. Bracket id 2 starts at amount 334001.
     * Referencing the fee brackets results in the amount of bracket 1 captured for bracket id 2.
     * The net effect is that the wrong bracket id will be selected (id = 3) when the correct
     * bracket is id 2.  Hence this shifting wrinkle is needed.
     *
     * @param brackets The brackets of cost information.
     * @return The shifted brackets.
     */
    private fun shiftFeeBarackAmounts(brackets: List<FeeBracket>): List<FeeBracket> {
        var amount = BigDecimal.ZERO
        val shiftedBrackets: MutableList<FeeBracket> = ArrayList()
        for (i in brackets.indices) {
            val bracket = brackets[i]
            shiftedBrackets.add(FeeBracket(bracket.id, amount, bracket.baseCost, bracket.partCost, bracket.partAmount))
            amount = brackets[i].amount
        }
        return shiftedBrackets
    }
}
