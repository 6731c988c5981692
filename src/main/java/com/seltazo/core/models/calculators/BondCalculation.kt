/*
 * Works out a bond's monthly repayment with the amortising loan formula, using the purchase amount
 * minus the deposit, the term and an annual rate. It then adds bracket-based fees, levies and
 * transfer duty from a cost table that the repository supplies once at construction. Callers set
 * inputs through properties and setters before calling calculate(). calculate() writes
 * monthlyPayment and minimumGross back onto the object and returns an immutable result in Doubles.
 * saveBondCalculationData persists new brackets and copies them into the in-memory table, so later
 * calculations use them.
 */
package com.seltazo.core.models.calculators

import com.seltazo.App
import com.seltazo.core.models.bond.BondAndTransferCosts
import com.seltazo.core.models.bond.BondCalculationData
import app.search.GeneralRepository
import app.search.SearchService
import reporting.ErrorReporter
import java.math.BigDecimal
import java.math.RoundingMode

class BondCalculation @JvmOverloads constructor(
    private val mGeneralRepository: GeneralRepository = SearchService()
) : BaseCalculation() {

    /**
     * Defaults give a 1,000,000 purchase over 20 years until the setters change them.
     */
    var purchaseAmount = BigDecimal(1000000)
    var years: Int = 20
    /**
     * Read once at construction, so later repository changes to the prime rate are not seen here.
     */
    val primeInterestRate = mGeneralRepository.getPrimeRate()
    /**
     * An annual percentage; calculate() divides it by 100 and by 12.
     */
    var customInterestRate = primeInterestRate
    var vatPercentage = mGeneralRepository.getVatPercentage()

    fun setPurchaseAmount(purchaseAmount: Long) {
        this.purchaseAmount = BigDecimal(purchaseAmount)
    }

    /**
     * With the default zero deposit, the loan is the full purchase amount.
     */
    private var depositAmount = BigDecimal(0)

    fun setDepositAmount(depositAmount: Long) {
        this.depositAmount = BigDecimal(depositAmount)
    }

    val depositAmountAsLong: Long
        get() = depositAmount.toLong()

    val purchaseAmountAsLong: Long
        get() = purchaseAmount.toLong()

    private var minimumGross: BigDecimal? = null
    /**
     * Stays null until calculate() first runs.
     */
    var monthlyPayment: BigDecimal? = null

    private var bondAndTransferCosts: BondAndTransferCosts? = null

    init {
        // May be null; every later read is null-safe and falls back to zero or to null brackets.
        bondAndTransferCosts = mGeneralRepository.getBondAndTransferCosts()
    }

    /**
     * When true, transfer duty still appears in the breakdown but is left out of the transfer cost
     * total.
     */
    var transferDutyExcluded = false

    fun calculate(): BondCalculationResult {
        val loanAmount = purchaseAmount.subtract(depositAmount)
        val numberOfMonths = years * 12
        // Double arithmetic, for example 12% becomes 0.01 per month.
        val monthlyInterestRate = customInterestRate / 100 / 12
        // Amortising formula L·r(1+r)^n / ((1+r)^n − 1); with r=0.01 and n=240,
        // (1.01)^240≈10.8926, so the payment is 1,000,000×0.108926/9.8926≈11,010.86.
        val denominator = BigDecimal(Math.pow(1 + monthlyInterestRate, numberOfMonths.toDouble()) - 1)
        val numerator =
            BigDecimal(monthlyInterestRate * Math.pow(1 + monthlyInterestRate, numberOfMonths.toDouble()))
        var monthlyPayment = BigDecimal.ZERO
        // Only a positive denominator is divided. A zero rate gives (1)^n−1 = 0, so the payment
        // stays zero.
        if (denominator.compareTo(BigDecimal.ZERO) == 1) {
            // Kept to 10 decimal places with HALF_UP rounding.
            monthlyPayment = loanAmount.multiply(numerator)
                .divide(denominator, 10, RoundingMode.HALF_UP)
        } else {
            // Only reports the error and does not throw, so the rest of the calculation runs with
            // a zero payment.
            ErrorReporter.getInstance()
                .reportError(
                    "BondCalc should not divide by 0. mPurchasePrice=$purchaseAmount mDepositAmount=$depositAmount loanAmount=$loanAmount" +
                        " mYears=$years mCustomInterestRate=$customInterestRate numberOfMonths=$numberOfMonths monthlyInterestRate=$monthlyInterestRate",
                    BondCalculation::class.java.name,
                    App.currentActivityHolder
                )
        }

        val totalPayment = monthlyPayment.multiply(BigDecimal(numberOfMonths))
        val totalInterest = totalPayment.subtract(loanAmount)
        // Bond fees and levies are based on the loan amount, while transfer fees and levies below
        // use the purchase amount.
        val bondFee = calculateFeeIncVat(loanAmount, bondAndTransferCosts?.bondFeeBrackets, vatPercentage)
        val bondLevy = getLevyCost(loanAmount, bondAndTransferCosts?.bondLevyBrackets)
        val bondCosts = bondFee.add(bondLevy)
        val transferFee = calculateFeeIncVat(purchaseAmount, bondAndTransferCosts?.transferFeeBrackets, vatPercentage)
        val transferLevy = getLevyCost(purchaseAmount, bondAndTransferCosts?.transferLevyBrackets)
        var transferCosts = transferFee.add(transferLevy)
        val transferDutyBracket = getTransferDutyBracket(purchaseAmount, bondAndTransferCosts?.transferDutyBrackets)


        // Stored before getMinimumGross so callers can read the payment after calculate() returns.
        this.monthlyPayment = monthlyPayment
        minimumGross = getMinimumGross(monthlyPayment)

        var transferDuty: BigDecimal? = null
        // Duty is base + (purchase − bracket amount) × percentage/100; for example, base 10,000,
        // amount 1,000,000, 3% and purchase 1,200,000 give 16,000.
        if (transferDutyBracket != null) {
            val transferDutyBase = transferDutyBracket.baseCost
            val transferDutyInclusive = transferDutyBracket.percentage / 100.0
            val amountExceed = purchaseAmount.subtract(transferDutyBracket.amount)
            // BigDecimal(Double) keeps the double's exact binary value, so the rate carries a long
            // decimal expansion.
            val activeTransferDuty = transferDutyBase.add(amountExceed.multiply(BigDecimal(transferDutyInclusive)))
            transferDuty = activeTransferDuty
            if (!transferDutyExcluded) {
                transferCosts = transferCosts.add(activeTransferDuty)
            }
        }

        // Application fees are zero when no cost table was loaded.
        val transferApplicationFeesTotal: BigDecimal =
            if (bondAndTransferCosts == null) BigDecimal.valueOf(0.toLong()) else BigDecimal(bondAndTransferCosts!!.transferApplicationFeesTotal)
        val transferCostBreakdown =
            TransferCostsBreakDown(transferFee.toDouble(),
                transferDuty,
                transferLevy.toDouble(),
                transferApplicationFeesTotal.toDouble())

        // Application fees are added whether or not duty was excluded.
        val propertyTransferCost: BigDecimal = transferCosts.add(transferApplicationFeesTotal)

        // bond costs
        val bankInitiationFees =
            if (bondAndTransferCosts == null) BigDecimal.valueOf(0.toLong()) else BigDecimal(bondAndTransferCosts!!.bankInitiationFees)
        val bondApplicationFeesTotal: BigDecimal =
            if (bondAndTransferCosts == null) BigDecimal.valueOf(0.toLong()) else BigDecimal(bondAndTransferCosts!!.bondApplicationFeesTotal)
        // Bond fee, levy, application fees and initiation fees together.
        val totalBondCosts = bondCosts.add(bondApplicationFeesTotal).add(bankInitiationFees)
        val bondCostsBreakdown =
            BondCostsBreakDown(bondFee.toDouble(),
                bankInitiationFees.toDouble(),
                bondLevy.toDouble(),
                bondApplicationFeesTotal.toDouble())

        return BondCalculationResult(
            monthlyPayment.toDouble(),
            totalPayment.toDouble(),
            totalInterest.toDouble(),
            totalBondCosts.toDouble(),
            propertyTransferCost.toDouble(),
            depositAmount.toDouble(),
            bondCostsBreakdown,
            transferCostBreakdown,
            if (minimumGross != null) minimumGross!!.toDouble() else 0.0)
    }

    /**
     * Persists first, then copies each bracket list into the in-memory table, using empty lists
     * for missing ones; if that table is null only the VAT changes.
     */
    fun saveBondCalculationData(data: BondCalculationData) {
        mGeneralRepository.saveBondCalculationData(data)
        bondAndTransferCosts?.bondLevyBrackets = data.bondAndTransferCosts?.bondLevyBrackets ?: ArrayList()
        bondAndTransferCosts?.bondFeeBrackets = data.bondAndTransferCosts?.bondFeeBrackets ?: ArrayList()
        bondAndTransferCosts?.transferDutyBrackets = data.bondAndTransferCosts?.transferDutyBrackets ?: ArrayList()
        bondAndTransferCosts?.transferLevyBrackets = data.bondAndTransferCosts?.transferLevyBrackets ?: ArrayList()
        bondAndTransferCosts?.transferFeeBrackets = data.bondAndTransferCosts?.transferFeeBrackets ?: ArrayList()
        vatPercentage = data.vatPercentage
    }

    class BondCalculationResult(
        val monthlyPayment: Double,
        val totalPayment: Double,
        val totalInterest: Double,
        val bondCosts: Double,
        val transferCosts: Double,
        val depositAmount: Double,
        val bondCostsBreakdown: BondCostsBreakDown,
        val transferCostBreakdown: TransferCostsBreakDown,
        val minimumGross: Double
    ) {
        /**
         * Once-off cash needed: bond costs, transfer costs and deposit.
         */
        val totalOnceOffCosts: Double
            get() = bondCosts + transferCosts + depositAmount

    }

    /**
     * Annual percentage; replaces the prime rate used by default.
     */
    fun setInterestRate(customInterestRate: Double) {
        this.customInterestRate = customInterestRate
    }

    fun setCustomYears(years: Int) {
        this.years = years
    }

}
