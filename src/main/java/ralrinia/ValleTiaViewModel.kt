/*
 * Backs four home-loan calculators: bond repayment, bond and transfer costs, affordability, and
 * savings from additional payments. Four calculator objects keep the inputs between calls. Each
 * calculate method checks the raw input, writes any error messages into LiveData, copies valid
 * input into its calculator, and then publishes results or fires one-shot error events. Bond data
 * from SearchService is loaded into the bond and transfer calculators by an inner callback.
 * onEnter fills the input LiveData from the cached calculator state with validation muted, and
 * onCleared posts the bond calculator on the EventBus.
 */
package ralrinia

import androidx.lifecycle.MutableLiveData

import org.greenrobot.eventbus.EventBus
import events.Event
import app.resource.UiEvent
import app.search4.BondCalculationHolder
import app.lifecycle.ErrorHandlingPresenter
import app.scheduling.SchedulerFactory
import app.search.SearchService
import app.util.TextFormatter2 as TextFormatter
import app.viewmodel.BaseViewModel

import com.seltazo.core.exceptions.ServiceReturnedNotFoundException
import com.seltazo.core.models.bond.BondCalculationData
import com.seltazo.core.models.calculators.AdditionalPaymentCalculation
import com.seltazo.core.models.calculators.AffordabilityCalculation
import com.seltazo.core.models.calculators.BondAndTransferCalculation
import com.seltazo.core.models.calculators.BondCalculation
import com.seltazo.core.models.calculators.BondCostsBreakDown
import com.seltazo.core.models.calculators.TransferCostsBreakDown
import com.seltazo.core.models.listing.ListingValleTiaModel

import java.math.BigDecimal

/**
 * The repository defaults to a new SearchService, so a caller can pass in a different instance.
 */
class ValleTiaViewModel(private val mGeneralRepository: SearchService = SearchService()) : BaseViewModel() {
    // Set while cached values are pushed to the inputs so that validation is skipped
    private var isUpdatingInputs: Boolean = false
    /**
     * These calculators live as long as the ViewModel and hold the last inputs given to them;
     * onEnter reads them back to refill the inputs.
     */
    private val bondCalculation = BondCalculation()
    private val affordabilityCalculation = AffordabilityCalculation()
    private val additionalPaymentCalculation = AdditionalPaymentCalculation()
    private val bondAndTransferCalculation = BondAndTransferCalculation()
    /**
     * These input LiveData are written only by onEnter, from calculator state; the view passes its
     * values back through the calculate and set methods.
     */
    private val purchaseAmount = MutableLiveData<Long>()
    private val purchaseAmountError = MutableLiveData<String?>()
    private val depositAmount = MutableLiveData<Long>()
    private val depositAmountError = MutableLiveData<String?>()
    private val years = MutableLiveData<Int>()
    private val yearsError = MutableLiveData<String?>()
    private val customInterestRate = MutableLiveData<Double>()
    private val interestRateError = MutableLiveData<String?>()
    private val monthlyPayment = MutableLiveData<Double>()
    private val bondCostsBreakdown = MutableLiveData<Pair<Double, BondCostsBreakDown>>()
    private val transferCostsBreakdown = MutableLiveData<Pair<Double, TransferCostsBreakDown>>()
    private val totalCostsBreakdown = MutableLiveData<Event<Unit>>()
    private val calculationError = MutableLiveData<Event<Unit>>()
    private val secondaryCalculationError = MutableLiveData<Event<Unit>>()
    private val minimumGross = MutableLiveData<Double>()
    private val totalUpfrontCosts = MutableLiveData<Double>()
    private val upfrontCostsError = MutableLiveData<Event<Unit>>()
    private val transferDutyExcluded = MutableLiveData<Boolean>()
    private val grossMonthlyIncome = MutableLiveData<Long>()
    private val nettMonthlyIncome = MutableLiveData<Long>()
    private val nettIncomeError = MutableLiveData<String?>()
    private val totalMonthlyExpenses = MutableLiveData<Long>()
    private val expensesError = MutableLiveData<String?>()
    private val qualifiedLoanAmount = MutableLiveData<Double>()
    private val monthlyRepayment = MutableLiveData<Double>()
    private val currentBondDebt = MutableLiveData<Long>()
    private val currentBondRepayment = MutableLiveData<Long>()
    private val additionalPaymentError = MutableLiveData<String?>()
    private val additionalRepayment = MutableLiveData<Long>()
    private val additionalOnceOffPayment = MutableLiveData<Long>()
    private val savings = MutableLiveData<Long>()
    private val yearsReducedBy = MutableLiveData<Int>()
    private val monthsReducedBy = MutableLiveData<Int>()
    private val additionalIncludingBreakdown = MutableLiveData<Any?>()
    private val additionalExcludingBreakdown = MutableLiveData<Any?>()
    private val savingsBreakdownError = MutableLiveData<Event<Unit>>()
    private val savingsError = MutableLiveData<Event<Unit>>()
    private val bondCostsError = MutableLiveData<Event<Unit>>()
    private val transferCostsError = MutableLiveData<Event<Unit>>()
    private val additionalOnceOffError = MutableLiveData<String?>()
    private val loanAmount = MutableLiveData<Long>()
    private val loanAmountError = MutableLiveData<String?>()
    private val totalCosts = MutableLiveData<BigDecimal>()
    private val totalCostsError = MutableLiveData<Event<Unit>>()
    /**
     * Receives the calculator object itself whenever the transfer costs are recalculated.
     */
    private val bondAndTransferTrigger = MutableLiveData<BondAndTransferCalculation>()
    private val bondCostsEffectiveFrom = MutableLiveData<Any?>()
    private val affordabilityTrigger = MutableLiveData<AffordabilityCalculation>()
    /**
     * These one-shot triggers are fired by the clear*Error methods and read only through their
     * getters.
     */
    private val bondCalculationTrigger = MutableLiveData<Event<Unit>>()
    private val bondCostsTrigger = MutableLiveData<Event<Unit>>()
    private val additionalPaymentTrigger = MutableLiveData<Event<Unit>>()
    private val refreshTrigger = MutableLiveData<Event<Unit>>()
    private val listingTrigger = MutableLiveData<Event<Unit>>()
    private val bondDataLoaded = MutableLiveData<Boolean>()

    /**
     * The calculator is published to the trigger before calculate runs, so observers see the
     * calculator that produced the results that follow. The total is converted to BigDecimal for
     * totalCosts.
     */
    private fun calculateBondAndTransfer() {
        bondAndTransferTrigger.value = bondAndTransferCalculation
        val result = bondAndTransferCalculation.calculate()
        totalCosts.value = result.getTotalCosts().toBigDecimal()
        bondCostsBreakdown.value = Pair(result.bondCosts, result.bondCostsBreakdown)
        transferCostsBreakdown.value = Pair(result.transferCosts, result.transferCostBreakdown)
    }

    /**
     * A monthly payment of exactly 0.0 counts as a failed calculation. In that case three error
     * events fire, and the cost breakdowns and upfront total keep their previous values.
     */
    private fun calculateBond() {
        val result = bondCalculation.calculate()
        monthlyPayment.value = result.monthlyPayment
        minimumGross.value = result.minimumGross
        if (result.monthlyPayment == 0.0) {
            calculationError.value = UiEvent.create()
            secondaryCalculationError.value = UiEvent.create()
            upfrontCostsError.value = UiEvent.create()
        } else {
            bondCostsBreakdown.value = Pair(result.bondCosts, result.bondCostsBreakdown)
            transferCostsBreakdown.value = Pair(result.transferCosts, result.transferCostBreakdown)
            // For example, bond costs of 10 000, transfer costs of 20 000 and a deposit of 100 000
            // give 130 000 upfront.
            totalUpfrontCosts.value = result.bondCosts + result.transferCosts + result.depositAmount
        }
    }

    /**
     * Only the String error fields are reset; the Event-based errors are one-shot and have nothing
     * to clear.
     */
    private fun clearErrors() {
        purchaseAmountError.value = null
        depositAmountError.value = null
        yearsError.value = null
        interestRateError.value = null
        nettIncomeError.value = null
        expensesError.value = null
        additionalPaymentError.value = null
        loanAmountError.value = null
        additionalOnceOffError.value = null
    }

    /**
     * The getters hand out the MutableLiveData instances themselves, so anything holding one can
     * both observe it and write to it.
     */
    fun getMinimumGross(): MutableLiveData<Double> = minimumGross

    /**
     * Backed by totalCostsBreakdown, which only BondDataCallback.handleError fires, for errors
     * other than not-found.
     */
    fun getExtraPaymentsAmount() = totalCostsBreakdown

    fun getLoanAmount() = loanAmount

    fun getLoanAmountError() = loanAmountError

    fun getTransferCostsBreakdown() = transferCostsBreakdown

    fun getAdditionalRepayment() = additionalRepayment

    fun getAdditionalOnceOffPayment() = additionalOnceOffPayment

    fun getSavings() = savings

    fun getYearsReducedBy() = yearsReducedBy

    fun getMonthsReducedBy() = monthsReducedBy

    fun getMonthlyPayment() = monthlyPayment

    fun getYearsError() = yearsError

    fun getNettIncomeError() = nettIncomeError

    fun getInterestRateErrorLive() = interestRateError

    fun getDepositError() = depositAmountError

    // Bond data is only fetched on the first load
    override fun loadInitialData() {
        if (isFirstLoad()) fetchValleTiaData()
        super.loadInitialData()
    }

    /**
     * The sync runs on the IO dispatcher and results are delivered on the main dispatcher, because
     * the callback writes LiveData through value, which has to happen on the main thread.
     */
    private fun fetchValleTiaData() {
        mGeneralRepository.syncSinceLastUpdate()
                .subscribeOn(SchedulerFactory.get().ioDispatcher())
                .observeOn(SchedulerFactory.get().mainDispatcher())
                .subscribe(BondDataCallback())
    }

    fun getTotalCosts() = totalCosts

    fun getTotalCostsError() = totalCostsError

    fun getCurrentBondDebt() = currentBondDebt

    fun getGrossMonthlyIncome() = grossMonthlyIncome

    fun getNettMonthlyIncome() = nettMonthlyIncome

    fun getTotalMonthlyExpenses() = totalMonthlyExpenses

    fun getExpensesError() = expensesError

    fun getQualifiedLoanAmount() = qualifiedLoanAmount

    fun getMonthlyRepayment() = monthlyRepayment

    /**
     * Returns the breakdown that includes the additional payments.
     */
    fun getSavingsBreakdown() = additionalIncludingBreakdown

    fun getAdditionalExcludingBreakdown() = additionalExcludingBreakdown

    fun getSavingsBreakdownError() = savingsBreakdownError

    fun getSavingsError() = savingsError

    fun getDepositAmount() = depositAmount

    fun getTransferCostsError() = transferCostsError

    fun getTotalUpfrontCosts(): MutableLiveData<Double> = totalUpfrontCosts

    fun getCalculationError() = calculationError

    fun getSecondaryCalculationError() = secondaryCalculationError

    fun getUpfrontCostsError() = upfrontCostsError

    fun getPurchaseAmount(): MutableLiveData<Long> = purchaseAmount

    fun getPurchaseAmountError() = purchaseAmountError

    fun getCurrentBondRepayment() = currentBondRepayment

    fun getAdditionalOnceOffError() = additionalOnceOffError

    fun getTransferDutyExcludedLive() = transferDutyExcluded

    /**
     * Reads the calculator rather than the LiveData, so the two differ after applyTransferDuty is
     * called with update set to false.
     */
    fun isTransferDutyExcluded() = bondCalculation.transferDutyExcluded

    fun getBondDataLoaded(): MutableLiveData<Boolean> = bondDataLoaded

    fun getBondCostsEffectiveFrom() = bondCostsEffectiveFrom

    /**
     * Returns the same LiveData that clearListingError fires.
     */
    fun getListingError() = listingTrigger

    fun getAdditionalPaymentError() = additionalPaymentError

    fun getYearsLive() = years

    /**
     * Only fires the trigger; additionalPaymentError keeps its message until a later validation
     * overwrites it.
     */
    fun clearAdditionalPaymentError() {
        additionalPaymentTrigger.value = UiEvent.create()
    }

    fun clearListingError() {
        listingTrigger.value = UiEvent.create()
    }

    fun getBondCostsBreakdownLive() = bondCostsBreakdown

    fun getBondCostsError() = bondCostsError

    fun getInterestRateLive() = customInterestRate

    /**
     * Fires refreshTrigger; nettIncomeError and expensesError keep their values.
     */
    fun clearAffordabilityError() {
        refreshTrigger.value = UiEvent.create()
    }

    fun clearBondDataError() {
        bondCalculationTrigger.value = UiEvent.create()
    }

    /**
     * Fires the bond costs trigger; bondCostsError keeps its value.
     */
    fun clearBondCostsError() {
        bondCostsTrigger.value = UiEvent.create()
    }

    fun getAdditionalPaymentTrigger() = additionalPaymentTrigger

    fun getBondCalculationTrigger() = bondCalculationTrigger

    fun getBondCostsTrigger() = bondCostsTrigger

    fun getRefreshTrigger() = refreshTrigger

    fun getAffordabilityTrigger() = affordabilityTrigger

    fun getBondAndTransferTrigger() = bondAndTransferTrigger

    /**
     * data must not be null: the !! throws NullPointerException before the calculator is touched.
     */
    fun saveTransferData(data: BondCalculationData?) {
        bondAndTransferCalculation.saveBondCalculationData(data!!)
    }

    fun saveBondData(data: BondCalculationData?) {
        bondCalculation.saveBondCalculationData(data!!)
    }

    /**
     * Updates the bond and transfer calculators but runs no calculation; the deposit, by contrast,
     * goes only into the bond calculator.
     */
    fun setPurchaseAmount(purchaseAmount: Long) {
        bondCalculation.setPurchaseAmount(purchaseAmount)
        bondAndTransferCalculation.setPurchaseAmount(purchaseAmount)
    }

    fun setDepositAmount(depositAmount: Long) {
        bondCalculation.setDepositAmount(depositAmount)
    }

    fun setBondYears(years: Int) {
        bondCalculation.years = years
    }

    fun setBondInterestRate(interestRate: Double) {
        bondCalculation.customInterestRate = interestRate
    }

    /**
     * transferDuty true means duty is excluded. Both calculators always take the flag. Only when
     * update is true is the LiveData set and a recalculation run: 0 runs the bond calculation, 3
     * the transfer costs, and any other number recalculates nothing.
     */
    fun applyTransferDuty(transferDuty: Boolean, calculation: Int, update: Boolean = true) {
        bondCalculation.transferDutyExcluded = transferDuty
        bondAndTransferCalculation.transferDutyExcluded = transferDuty
        if (update) {
            transferDutyExcluded.value = transferDuty
            when (calculation) {
                CALCULATE_BOND -> {
                    calculateBond()
                }
                CALCULATE_TRANSFER -> {
                    calculateBondAndTransfer()
                }
            }
        }
    }

    /**
     * All four inputs are checked together, and only a fully valid set reaches the calculator.
     */
    fun calculateBondFromInputs(purchaseAmount: Long, depositAmount: Long, years: Int, interestRate: Double) {
        if (validateBond(purchaseAmount, depositAmount, years, interestRate)) {
            bondCalculation.setPurchaseAmount(purchaseAmount)
            bondCalculation.setDepositAmount(depositAmount)
            bondCalculation.years = years
            bondCalculation.customInterestRate = interestRate
            calculateBond()
        } else {
            // When validation fails, zeros are published and three error events fire; the
            // calculator keeps its previous inputs.
            monthlyPayment.value = 0.0
            minimumGross.value = 0.0
            calculationError.value = UiEvent.create()
            secondaryCalculationError.value = UiEvent.create()
            upfrontCostsError.value = UiEvent.create()
        }
    }

    /**
     * These setters only store values in the calculators; nothing is recalculated or published
     * until the matching calculate method or onEnter runs.
     */
    fun setInterestRateForAffordability(interestRate: Double) {
        affordabilityCalculation.customInterestRate = interestRate
    }

    fun setInterestRateForAdditional(interestRate: Double) {
        additionalPaymentCalculation.customInterestRate = interestRate
    }

    fun setAffordabilityYears(years: Int) {
        affordabilityCalculation.years = years
    }

    fun setCurrentBondDebt(bondDebt: Long) {
        additionalPaymentCalculation.setCurrentBondDebt(bondDebt)
    }

    fun setCurrentBondRepayment(bondRepayment: Long) {
        additionalPaymentCalculation.setCurrentBondRepayment(bondRepayment)
    }

    /**
     * minGrossMonthlyIncome must be set, as calculateListingBond does. A null throws at the first
     * !! before either income is stored. No affordability result is calculated or published here.
     */
    fun applyListingInputs(listingValleTiaModel: ListingValleTiaModel) {
        // Gross and nett income are both prefilled with the listing's minimum gross monthly income
        affordabilityCalculation.setGrossMonthlyIncome(listingValleTiaModel.minGrossMonthlyIncome!!.toLong())
        affordabilityCalculation.setNettMonthlyIncome(listingValleTiaModel.minGrossMonthlyIncome!!.toLong())
    }

    /**
     * A value of -1 marks an amount that could not be read. While isUpdatingInputs is set, the
     * method returns true and leaves every error untouched.
     */
    fun validateBond(purchaseAmount: Long, depositAmount: Long, years: Int, interestRate: Double): Boolean {
        var isValid = true
        if (isUpdatingInputs) return isValid
        // Purchase 500 000 with deposit 600 000 fails both checks: the purchase field gets "must
        // be greater than the deposit" and the deposit field gets "may not be greater". A deposit
        // equal to the purchase passes.
        if (purchaseAmount == -1L) {
            isValid = false
            purchaseAmountError.value = "Purchase amount is invalid"
        } else if (depositAmount > purchaseAmount) {
            isValid = false
            purchaseAmountError.value = "Purchase amount must be greater than the deposit"
        } else {
            purchaseAmountError.value = null
        }
        // When the purchase is -1, the deposit error is cleared, so only the purchase field shows
        // the message.
        if (depositAmount == -1L) {
            isValid = false
            depositAmountError.value = "Deposit amount is invalid"
        } else if (depositAmount <= purchaseAmount || purchaseAmount == -1L) {
            depositAmountError.value = null
        } else {
            isValid = false
            depositAmountError.value = "Deposit may not be greater than the purchase amount"
        }
        // The bounds are inclusive: 1 and 30 both pass.
        if (years < 1 || years > 30) {
            isValid = false
            yearsError.value = "Years must be between 1 and 30"
        } else {
            yearsError.value = null
        }
        // The range excludes 0 and includes 100.
        if (interestRate <= 0.0 || interestRate > 100.0) {
            isValid = false
            interestRateError.value = "Interest rate must be between 0 and 100"
        } else {
            interestRateError.value = null
        }
        return isValid
    }

    /**
     * Only unreadable (-1) amounts are rejected; the loan is not compared with the purchase
     * amount.
     */
    fun validateLoanAmount(purchaseAmount: Long, loanAmount: Long): Boolean {
        var isValid = true
        if (isUpdatingInputs) return isValid
        if (purchaseAmount == -1L) {
            isValid = false
            purchaseAmountError.value = "Purchase amount is invalid"
        } else {
            purchaseAmountError.value = null
        }
        if (loanAmount == -1L) {
            isValid = false
            loanAmountError.value = "Loan amount is invalid"
        } else {
            loanAmountError.value = null
        }
        return isValid
    }

    /**
     * Sets the calculator's loan to its own purchase amount without updating the loanAmount
     * LiveData.
     */
    fun syncLoanAmount() {
        bondAndTransferCalculation.loanAmount = BigDecimal.valueOf(bondAndTransferCalculation.purchaseAmount.toLong())
    }

    /**
     * A failed check fires two error events, but not upfrontCostsError.
     */
    fun calculateLoanAmount(purchaseAmount: Long, loanAmount: Long) {
        if (validateLoanAmount(purchaseAmount, loanAmount)) {
            bondAndTransferCalculation.setPurchaseAmount(purchaseAmount)
            bondAndTransferCalculation.setLoanAmount(loanAmount)
            calculateBondAndTransfer()
        } else {
            // The calculator keeps its previous purchase and loan amounts.
            calculationError.value = UiEvent.create()
            secondaryCalculationError.value = UiEvent.create()
        }
    }

    /**
     * Gross and nett are compared before expenses; for example, gross 20 000 with nett 25 000 sets
     * the nett income error.
     */
    fun validateAffordability(grossIncome: Long, nettIncome: Long, expenses: Long, years: Int, interestRate: Double): Boolean {
        var isValid = true
        if (isUpdatingInputs) return isValid

        // This branch leaves every error LiveData as it was, so messages from an earlier
        // validation stay visible.
        if (grossIncome == 0L || nettIncome == 0L) {
            // No amount entered yet,
            // Show no errors
            // Don't calculate
            isValid = false
        } else {
            if (grossIncome - nettIncome < 0) {
                isValid = false
                nettIncomeError.value = "Nett Income cannot be more than Gross Income."
            } else {
                nettIncomeError.value = null
            }
            // Expenses equal to the nett income pass; for example, nett 15 000 with expenses 16
            // 000 fails.
            if (nettIncome - expenses < 0) {
                isValid = false
                expensesError.value = "Your expenses cannot be more than your Nett Income."
            } else {
                expensesError.value = null
            }
            if (years < 1 || years > 30) {
                isValid = false
                yearsError.value = "Years must be between 1 and 30"
            } else {
                yearsError.value = null
            }
            if (interestRate <= 0.0 || interestRate > 100.0) {
                isValid = false
                interestRateError.value = "Interest rate must be between 0 and 100"
            } else {
                interestRateError.value = null
            }
        }
        return isValid
    }

    /**
     * Years and rate are checked here as well, and their errors share LiveData with the bond
     * validation.
     */
    fun calculateAffordability(grossIncome: Long, nettIncome: Long, expenses: Long, years: Int, interestRate: Double) {
        if (validateAffordability(grossIncome, nettIncome, expenses, years, interestRate)) {
            affordabilityCalculation.setGrossMonthlyIncome(grossIncome)
            affordabilityCalculation.setNettMonthlyIncome(nettIncome)
            affordabilityCalculation.setTotalMonthlyExpenses(expenses)
            affordabilityCalculation.years = years
            affordabilityCalculation.customInterestRate = interestRate
            val result = affordabilityCalculation.calculate()
            qualifiedLoanAmount.value = result.qualifiedLoanAmount
            monthlyRepayment.value = result.monthlyRepayment
        } else {
            // Zeros are published instead of results, and no error event fires.
            qualifiedLoanAmount.value = 0.0
            monthlyRepayment.value = 0.0
        }
    }

    /**
     * The once-off payment is subtracted from the debt before interest is worked out, so a larger
     * once-off lowers the minimum repayment.
     */
    fun validateAdditionalPayment(bondDebt: Long, repayment: Long, once: Long, interestRate: Double): Boolean {
        var isValid = true
        if (isUpdatingInputs) return isValid
        // The interest check below writes the same LiveData, so its message replaces this one.
        // isValid still stays false.
        if (bondDebt == 0L || repayment == 0L) {
            isValid = false
            additionalPaymentError.value = "Please enter non-zero amounts"
        } else {
            additionalPaymentError.value = null
        }
        // Monthly interest on the debt left after the once-off payment, rounded up
        val monthlyInterest = Math.ceil(BigDecimal(interestRate / 100 / 12).multiply(BigDecimal(bondDebt - once)).toDouble())
        // At 12% on a debt of 1 000 000 with no once-off, the interest is 10 000, so a repayment
        // of exactly 10 000 still fails because the check uses <=. A passing repayment clears the
        // message only when the zero-amount check also passed.
        if (repayment <= monthlyInterest) {
            isValid = false
            additionalPaymentError.value = "Monthly payment must be at least " +
                    TextFormatter.formatCurrency("R", monthlyInterest) +
                    " to cover interest"
        } else if (isValid) {
            additionalPaymentError.value = null
        }
        // A debt of 0 with a once-off of 0 fails here as well as in the zero-amount check.
        if (once >= bondDebt) {
            isValid = false
            additionalOnceOffError.value = "Additional Once-off Payment may not be more than, or equal to the remaining debt amount."
        } else {
            additionalOnceOffError.value = null
        }
        if (interestRate <= 0.0 || interestRate > 100.0) {
            isValid = false
            interestRateError.value = "Interest rate must be between 0 and 100"
        } else {
            interestRateError.value = null
        }
        return isValid
    }

    /**
     * additional is not validated; it goes straight to the calculator once the other inputs pass.
     */
    fun calculateAdditionalPayment(bondDebt: Long, repayment: Long, additional: Long, once: Long, interestRate: Double) {
        if (validateAdditionalPayment(bondDebt, repayment, once, interestRate)) {
            additionalPaymentCalculation.setCurrentBondDebt(bondDebt)
            additionalPaymentCalculation.setCurrentBondRepayment(repayment)
            additionalPaymentCalculation.setAdditionalRepayment(additional)
            additionalPaymentCalculation.setAdditionalOnceOffPayment(once)
            additionalPaymentCalculation.customInterestRate = interestRate
            val result = additionalPaymentCalculation.calculate()
            savings.value = result.savings
            yearsReducedBy.value = result.yearsReducedBy
            monthsReducedBy.value = result.monthsReducedBy
            additionalIncludingBreakdown.value = result.includingBreakdown
            additionalExcludingBreakdown.value = result.excludingBreakdown
        } else {
            // Savings and reductions are zeroed and two error events fire; the two breakdowns keep
            // their previous values.
            savings.value = 0L
            yearsReducedBy.value = 0
            monthsReducedBy.value = 0
            savingsBreakdownError.value = UiEvent.create()
            savingsError.value = UiEvent.create()
        }
    }

    /**
     * Being an inner class, it can write this ViewModel's LiveData and call saveBondData and
     * saveTransferData.
     */
    private inner class BondDataCallback : ErrorHandlingPresenter(screenName = "ValleTia") {
        override fun onFinished() {
            // The result is cast to nullable, so a missing result skips the save instead of
            // throwing.
            val data = getResult() as BondCalculationData?
            if (data != null && data.isValid()) {
                saveBondData(data)
                saveTransferData(data)
                // bondDataLoaded becomes true here only for valid data; null or invalid data
                // leaves it unchanged.
                bondDataLoaded.value = true
            }
        }

        /**
         * Loading is marked finished on every error, so whatever waits on bondDataLoaded stops
         * waiting.
         */
        override fun handleError(throwable: Throwable) {
            bondDataLoaded.value = true
            // A not-found response counts as having no data, and no error event fires.
            if (throwable is ServiceReturnedNotFoundException) return
            totalCostsBreakdown.value = UiEvent.create()
        }
    }

    /**
     * Errors are cleared first so no message from an earlier visit is shown beside the refilled
     * values.
     */
    override fun onEnter() {
        clearErrors()
        // Writing the inputs can make observers call validation; with the flag set, validation
        // returns true and sets no errors. The finally block resets the flag even if a calculation
        // throws.
        isUpdatingInputs = true
        try {
            // Show cached data
            customInterestRate.value = bondCalculation.customInterestRate
            purchaseAmount.value = bondCalculation.purchaseAmountAsLong
            depositAmount.value = bondCalculation.depositAmountAsLong
            years.value = bondCalculation.years
            transferDutyExcluded.value = bondCalculation.transferDutyExcluded

            // This result only seeds the other calculators; it is not published to monthlyPayment
            // or minimumGross.
            val bond = bondCalculation.calculate()
            affordabilityCalculation.setGrossMonthlyIncome(bond.minimumGross.toLong())
            affordabilityCalculation.setNettMonthlyIncome(bond.minimumGross.toLong())
            // Current debt is seeded with the bond's loan (purchase amount less deposit); the loan
            // amount of the costs calculator below is seeded with the purchase amount.
            additionalPaymentCalculation.setCurrentBondDebt(bondCalculation.purchaseAmountAsLong - bondCalculation.depositAmountAsLong)
            additionalPaymentCalculation.setCurrentBondRepayment(bond.monthlyPayment.toLong())
            bondAndTransferCalculation.setPurchaseAmount(bondCalculation.purchaseAmountAsLong)
            bondAndTransferCalculation.setLoanAmount(bondCalculation.purchaseAmountAsLong)

            // Values are read back from the calculators, so the fields show what the calculators
            // hold, including expenses that were never seeded here.
            grossMonthlyIncome.value = affordabilityCalculation.grossMonthlyIncomeAsLong
            nettMonthlyIncome.value = affordabilityCalculation.nettMonthlyIncomeAsLong
            totalMonthlyExpenses.value = affordabilityCalculation.totalMonthlyExpensesAsLong

            currentBondDebt.value = additionalPaymentCalculation.currentBondDebtAsLong
            currentBondRepayment.value = additionalPaymentCalculation.currentBondRepaymentAsLong
            additionalRepayment.value = additionalPaymentCalculation.additionalRepaymentAsLong
            additionalOnceOffPayment.value = additionalPaymentCalculation.additionalOnceOffPaymentAsLong

            // For example, a purchase of 1 000 000 shows a loan amount of 1 000 000 here, whatever
            // the deposit is.
            loanAmount.value = bondAndTransferCalculation.loanAmount.toLong()
            bondCostsEffectiveFrom.value = bondAndTransferCalculation.bondCostsEffectiveFrom
        } finally {
            isUpdatingInputs = false
        }
    }

    /**
     * The bond calculator is posted before super.onCleared so that listeners receive the last
     * inputs used.
     */
    override fun onCleared() {
        EventBus.getDefault().post(BondCalculationHolder(bondCalculation))
        super.onCleared()
    }

    companion object {

        /**
         * These match the calculation argument of applyTransferDuty. They are private, so callers
         * outside this class pass the raw numbers 0 and 3.
         */
        private val CALCULATE_BOND = 0
        private val CALCULATE_TRANSFER = 3
    }
}
