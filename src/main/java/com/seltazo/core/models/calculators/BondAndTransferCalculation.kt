/*
 * Works out bond costs from the loan amount and transfer costs from the purchase amount. It uses
 * fee, levy and duty brackets, fixed fees and a VAT percentage, all read from a repository when
 * the object is built. Callers set the amounts and, if wanted, transferDutyExcluded, then call
 * calculate to get totals with per-item breakdowns. saveBondCalculationData stores new data
 * through the repository and swaps the cached bracket lists and VAT into this instance, so later
 * calculate calls use them.
 */
package com.seltazo.core.models.calculators

import app.search.GeneralRepository
import app.search.SearchService
import com.seltazo.core.models.bond.BondAndTransferCosts
import com.seltazo.core.models.bond.BondCalculationData
import java.math.BigDecimal
import kotlin.jvm.JvmOverloads

class BondAndTransferCalculation @JvmOverloads constructor(
    private val mGeneralRepository: GeneralRepository = SearchService()
) : BaseCalculation() {

    var transferDutyExcluded = false
    var loanAmount: BigDecimal = BigDecimal.ZERO
    var purchaseAmount: BigDecimal = BigDecimal.ZERO
    var vatPercentage: Double = mGeneralRepository.getVatPercentage()
    /**
     * Read once at construction; if the repository returns null, every fixed fee below becomes
     * zero and the inherited helpers receive null bracket lists.
     */
    private val bondAndTransferCosts: BondAndTransferCosts? = mGeneralRepository.getBondAndTransferCosts()
    /**
     * Copied once here; saveBondCalculationData does not refresh it.
     */
    var bondCostsEffectiveFrom: String? = bondAndTransferCosts?.bondCostsEffectiveFrom

    fun setLoanAmount(amount: Long) {
        loanAmount = BigDecimal(amount)
    }

    fun setPurchaseAmount(amount: Long) {
        purchaseAmount = BigDecimal(amount)
    }

    fun calculate(): BondAndTransferCalculationResult {
        val bondFee: BigDecimal
        val bondLevy: BigDecimal
        val bankInitiationFee: BigDecimal
        val bondApplicationFee: BigDecimal
        val transferApplicationFee: BigDecimal
        // A zero or negative loan sets all four bond items to zero instead of looking anything up.
        if (loanAmount > BigDecimal.ZERO) {
            bondFee = getFeePlusVat(
                loanAmount, bondAndTransferCosts?.bondFeeBrackets, vatPercentage
            )
            bankInitiationFee = if (bondAndTransferCosts != null)
                BigDecimal(bondAndTransferCosts.bankInitiationFees)
            else
                BigDecimal.valueOf(0L)
            bondLevy = getLevy(loanAmount, bondAndTransferCosts?.bondLevyBrackets)
            bondApplicationFee = if (bondAndTransferCosts != null)
                BigDecimal(bondAndTransferCosts.bondApplicationFeesTotal)
            else
                BigDecimal.valueOf(0L)
        } else {
            bondApplicationFee = BigDecimal.ZERO
            bondLevy = bondApplicationFee
            bondFee = bondLevy
            bankInitiationFee = bondFee
        }
        // Only the application fee depends on a positive purchase amount; the transfer fee, levy
        // and duty below are computed from purchaseAmount whatever its value.
        transferApplicationFee = if (purchaseAmount > BigDecimal.ZERO)
            if (bondAndTransferCosts != null)
                BigDecimal(bondAndTransferCosts.transferApplicationFeesTotal)
            else
                BigDecimal.valueOf(0L)
        else
            BigDecimal.ZERO
        var bondCosts = bondFee.add(bondLevy)
        val transferFee =
            getFeePlusVat(purchaseAmount, bondAndTransferCosts?.transferFeeBrackets, vatPercentage)
        val transferLevy = getLevy(purchaseAmount, bondAndTransferCosts?.transferLevyBrackets)
        var transferCosts = transferFee.add(transferLevy)
        val transferDuty = getDuty(purchaseAmount, bondAndTransferCosts?.transferDutyBrackets)
        // The duty is still computed and placed in the breakdown when excluded; only the transfer
        // total leaves it out.
        if (!transferDutyExcluded) {
            transferCosts = transferCosts.add(transferDuty)
        }
        // Built before the application fee is added to the total, but it takes that fee directly,
        // so the breakdown still lists it.
        val transferCostsBeakDown = TransferCostsBreakDown(
            transferFee.toDouble(),
            transferDuty,
            transferLevy.toDouble(),
            transferApplicationFee.toDouble()
        )

        transferCosts = transferCosts.add(transferApplicationFee)
        // Example: fee 1000 plus levy 500 plus application 1200 plus initiation 6000 gives bond
        // costs of 8700.
        bondCosts = bondCosts.add(bondApplicationFee).add(bankInitiationFee)
        val bondCostsBreakDown = BondCostsBreakDown(
            bondFee.toDouble(),
            bankInitiationFee.toDouble(),
            bondLevy.toDouble(),
            bondApplicationFee.toDouble()
        )
        return BondAndTransferCalculationResult(
            bondCosts.toDouble(),
            transferCosts.toDouble(),
            bondCostsBreakDown, transferCostsBeakDown
        )

    }

    /**
     * toLong drops any fractional part of the amount.
     */
    fun getLoanAmountAsLong() = loanAmount.toLong()
    fun getPurchaseAmountAsLong() = purchaseAmount.toLong()

    fun saveBondCalculationData(data: BondCalculationData) {
        mGeneralRepository.saveBondCalculationData(data)
        val newData = data.bondAndTransferCosts
        // These assignments run only when costs were loaded; any bracket list missing from the new
        // data becomes an empty list, and the fixed fees are left as they were.
        bondAndTransferCosts?.bondLevyBrackets = newData?.bondLevyBrackets ?: ArrayList()
        bondAndTransferCosts?.bondFeeBrackets = newData?.bondFeeBrackets ?: ArrayList()
        bondAndTransferCosts?.transferDutyBrackets = newData?.transferDutyBrackets ?: ArrayList()
        bondAndTransferCosts?.transferLevyBrackets = newData?.transferLevyBrackets ?: ArrayList()
        bondAndTransferCosts?.transferFeeBrackets = newData?.transferFeeBrackets ?: ArrayList()
        vatPercentage = data.vatPercentage
    }

    /**
     * All-zero defaults give an empty result whose total is 0.
     */
    class BondAndTransferCalculationResult(
        val bondCosts: Double = 0.toDouble(),
        val transferCosts: Double = 0.toDouble(),
        val bondCostsBreakdown: BondCostsBreakDown = BondCostsBreakDown(
            0.toDouble(),
            0.toDouble(),
            0.toDouble(),
            0.toDouble()
        ),
        val transferCostBreakdown: TransferCostsBreakDown = TransferCostsBreakDown(
            0.toDouble(),
            BigDecimal.ZERO,
            0.toDouble(),
            0.toDouble()
        )

    ) {

        /**
         * Sum of both totals, so excluded transfer duty is also left out here.
         */
        fun getTotalCosts() = bondCosts + transferCosts

    }
}
