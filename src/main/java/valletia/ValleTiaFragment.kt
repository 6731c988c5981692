/*
 * Runs an extra-repayment calculator form. It reads four whole-number calculator inputs and a
 * decimal interest-rate text field, asks an activity-scoped view model to validate or calculate,
 * and renders the LiveData results, savings, errors and two breakdown panels. onStart seeds the
 * view model from an activity intent extra, and the observers then write those values back into
 * the inputs. onResume attaches every input, focus and click listener and onPause removes them, so
 * user edits reach the view model only while the fragment is resumed. Validation runs on each
 * input change and on focus loss, but the full calculation runs only when submit passes
 * validation.
 */
package valletia

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import ralrinia.ValleTiaViewModel
import com.google.android.material.textfield.TextInputEditText
import com.seltazo.component.view.CalculatorInputTextView
import com.seltazo.core.models.calculators.AdditionalPaymentBreakdown
import com.seltazo.core.models.listing.ListingValleTiaModel
import com.seltazo.view.impl.BaseViewModelFragment
import app.ui.binding.CalculatorFormBinding
import app.util.TextFormatter
import app.util.TextFormatter2
import app.viewmodel3.MapViewModelFactory
import javax.inject.Inject

@SuppressLint("NonConstantResourceId")
class ValleTiaFragment :
    BaseViewModelFragment<ValleTiaViewModel, CalculatorFormBinding>(),
    TextWatcher,
    CalculatorInputTextView.CalculatorInputListener {

    /**
     * Must be injected before createViewModel runs, because the provider is built from it.
     */
    @Inject
    lateinit var viewModelProviderFactory: MapViewModelFactory

    /**
     * The provider is keyed on the activity, so this fragment shares one view model instance with
     * anything else in the same activity that asks for it.
     */
    override fun createViewModel(): ValleTiaViewModel {
        return ViewModelProvider(
            requireActivity(),
            viewModelProviderFactory
        )[ValleTiaViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CalculatorFormBinding {
        // The last argument, false, leaves attaching the root view to the fragment machinery.
        return CalculatorFormBinding.inflate(inflater, container, false)
    }

    /**
     * Every observer uses this fragment as lifecycle owner. Most value observers drop null
     * emissions through let, so a null never clears a field.
     */
    override fun observeViewModel() {
        with(viewModel) {
            getCurrentBondDebt().observe(this@ValleTiaFragment) { it?.let(::setBondAmount) }
            getCurrentBondRepayment().observe(this@ValleTiaFragment) {
                it?.let(::updateBondRepayment)
            }
            getAdditionalRepayment().observe(this@ValleTiaFragment) { it?.let(::setPropertyPrice) }
            getAdditionalOnceOffPayment().observe(this@ValleTiaFragment) { it?.let(::setDeposit) }
            getInterestRateLive().observe(this@ValleTiaFragment) { it?.let(::updateInterestRate) }

            // Errors pass through unfiltered. showError ignores null and empty text, so these
            // observers can only reveal the error panel; hiding it is left to
            // validateAndCalculate.
            getAdditionalPaymentError().observe(this@ValleTiaFragment, ::showError)
            getInterestRateErrorLive().observe(this@ValleTiaFragment, ::showError)
            getAdditionalOnceOffError().observe(this@ValleTiaFragment, ::showError)

            getSavings().observe(this@ValleTiaFragment) {
                it?.let(::setSavings)
            }
            getYearsReducedBy().observe(this@ValleTiaFragment) { it?.let(::setYears) }
            getMonthsReducedBy().observe(this@ValleTiaFragment) { it?.let(::setMonths) }
            getInterestRateLive().observe(this@ValleTiaFragment) {
                it?.let(::updateInterestRate)
            }

            getCurrentBondRepayment().observe(this@ValleTiaFragment) {
                it?.let(::updateBondRepayment)
            }

            // The emitted value is cast, so anything other than an AdditionalPaymentBreakdown
            // would throw here.
            getSavingsBreakdown().observe(this@ValleTiaFragment) {
                showAdditionalPaymentBreakdown(it as AdditionalPaymentBreakdown)
            }
            getAdditionalExcludingBreakdown().observe(this@ValleTiaFragment) {
                showBaseBreakdown(it as AdditionalPaymentBreakdown)
            }
            // handleResource receives a lambda that zeroes the additional breakdown panel.
            getSavingsBreakdownError().observe(this@ValleTiaFragment) {
                handleResource(it) { clearAdditionalBreakdown() }
            }
            getSavingsError().observe(this@ValleTiaFragment) {
                handleResource(it) { clearBaseBreakdown() }
            }
        }
    }

    /**
     * Unlike updateInterestRate, this leaves the TextWatcher attached. The resulting
     * afterTextChanged acts only if the rate field currently has focus.
     */
    fun setInterestRate(value: Double) {
        binding.searchField.setText(value.toString())
    }

    private fun setYears(years: Int) {
        binding.summaryText.text = years.toString()
    }

    private fun setMonths(months: Int) {
        binding.captionText.text = months.toString()
    }

    /**
     * The Long is widened to Double and passed to formatCurrency with an empty first argument, as
     * every currency label in this class is.
     */
    private fun setSavings(savings: Long) {
        val formattedValue = TextFormatter2.formatCurrency("", savings.toDouble())
        binding.detailText.text = formattedValue
    }

    /**
     * The listener is detached while the view model's value is written, so the write does not fire
     * onInputChanged and re-run validation. It is then reattached.
     */
    private fun updateBondRepayment(bondRepayment: Long) {
        binding.areaInput.setInputTextListener(null)
        setBondRepayment(bondRepayment)
        binding.areaInput.setInputTextListener(this)
    }

    /**
     * Removing the watcher keeps this programmatic write from reaching afterTextChanged, which
     * could otherwise push the same rate back through setBondInterestRate.
     */
    private fun updateInterestRate(interestRate: Double) {
        binding.searchField.removeTextChangedListener(this)
        setInterestRate(interestRate)
        binding.searchField.addTextChangedListener(this)
    }

    /**
     * When hasValues() is false, the panel is zeroed rather than left showing stale numbers.
     */
    private fun showBaseBreakdown(breakdown: AdditionalPaymentBreakdown) {
        if (breakdown.hasValues()) {
            binding.priceLabel.text = TextFormatter2.formatCurrency("", breakdown.monthlyRepayment)
            binding.maxPriceLabel.text = TextFormatter2.formatCurrency("", breakdown.totalInterest)
            binding.areaLabel.text = TextFormatter2.formatCurrency("", breakdown.totalRepayment)
            binding.titleText.text = breakdown.totalYears.toString()
            binding.minPriceLabel.text = breakdown.totalMonths.toString()
        } else clearBaseBreakdown()
    }

    private fun showAdditionalPaymentBreakdown(breakdown: AdditionalPaymentBreakdown) {
        if (breakdown.hasValues()) {
            binding.subtitleText.text = TextFormatter2.formatCurrency("", breakdown.monthlyRepayment)
            binding.hintText.text = TextFormatter2.formatCurrency("", breakdown.totalInterest)
            binding.valueText.text = TextFormatter2.formatCurrency("", breakdown.totalRepayment)
            binding.unitText.text = breakdown.totalYears.toString()
            binding.errorText.text = breakdown.totalMonths.toString()
        } else clearAdditionalBreakdown()
    }

    /**
     * Currency labels get formatCurrency of 0.0, and the two count labels get the plain text "0".
     */
    private fun clearBaseBreakdown() {
        binding.priceLabel.text = TextFormatter2.formatCurrency("", 0.0)
        binding.maxPriceLabel.text = TextFormatter2.formatCurrency("", 0.0)
        binding.areaLabel.text = TextFormatter2.formatCurrency("", 0.0)
        binding.titleText.text = 0.toString()
        binding.minPriceLabel.text = 0.toString()
    }

    private fun clearAdditionalBreakdown() {
        binding.subtitleText.text = TextFormatter2.formatCurrency("", 0.0)
        binding.hintText.text = TextFormatter2.formatCurrency("", 0.0)
        binding.valueText.text = TextFormatter2.formatCurrency("", 0.0)
        binding.unitText.text = 0.toString()
        binding.errorText.text = 0.toString()
    }

    /**
     * Each of these getters reads the widget's current value on every access, so callers always
     * see what is on screen. Nothing is cached.
     */
    private val propertyPrice: Long
        get() {
            return binding.minPriceInput.value
        }

    private val deposit: Long
        get() {
            return binding.priceInput.value
        }

    private val bondAmount: Long
        get() {
            return binding.maxPriceInput.value
        }

    private val bondRepayment: Long
        get() {
            return binding.areaInput.value
        }

    private fun setPropertyPrice(value: Long) {
        binding.minPriceInput.setValue(value)
    }

    private fun setDeposit(value: Long) {
        binding.priceInput.setValue(value)
    }

    private fun setBondAmount(value: Long) {
        binding.maxPriceInput.setValue(value)
    }

    private fun setBondRepayment(value: Long) {
        binding.areaInput.setValue(value)
    }

    /**
     * The !! throws if the field's text is null. The string is parsed by
     * TextFormatter.parseDoubleSafe.
     */
    val interestRate: Double
        get() = TextFormatter.parseDoubleSafe(binding.searchField.text!!.toString())

    /**
     * Takes a fresh snapshot of all five fields. The propertyPrice getter feeds additional and the
     * deposit getter feeds once.
     */
    private fun calculate() {
        viewModel.calculateAdditionalPayment(
            bondDebt = bondAmount,
            repayment = bondRepayment,
            additional = propertyPrice,
            once = deposit,
            interestRate = interestRate
        )
    }

    /**
     * The error panel is hidden first, so only errors emitted by this validation run can re-show
     * it through showError. The Boolean returned is the view model's verdict. propertyPrice is not
     * part of this validation.
     */
    private fun validateAndCalculate(): Boolean {
        binding.topContainer.isGone = true
        return viewModel.validateAdditionalPayment(
            bondDebt = bondAmount,
            repayment = bondRepayment,
            once = deposit,
            interestRate = interestRate
        )
    }

    /**
     * On focus gain a field holding 0 is emptied, so typing does not start after a leading zero.
     * On focus loss an empty field is refilled with "0" and revalidated. For example, focus a
     * field showing 0 and it becomes empty; leave it untouched and it shows "0" again and
     * validation runs.
     */
    private fun onBondAmountFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (bondAmount == 0L) {
                binding.maxPriceInput.text = null
            }
        } else {
            if (binding.maxPriceInput.text!!.isEmpty()) {
                binding.maxPriceInput.text = "0"
                validateAndCalculate()
            }
        }
    }

    /**
     * Same focus rules as the bond amount field, applied to minPriceInput.
     */
    private fun onPropertyPriceFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (propertyPrice == 0L) {
                binding.minPriceInput.text = null
            }
        } else {
            if (binding.minPriceInput.text!!.isEmpty()) {
                binding.minPriceInput.text = "0"
                validateAndCalculate()
            }
        }
    }

    /**
     * Same focus rules, applied to priceInput.
     */
    private fun onDepositFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (deposit == 0L) {
                binding.priceInput.text = null
            }
        } else {
            if (binding.priceInput.text!!.isEmpty()) {
                binding.priceInput.text = "0"
                validateAndCalculate()
            }
        }
    }

    /**
     * Same focus rules, applied to areaInput.
     */
    private fun onBondRepaymentFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (bondRepayment == 0L) {
                binding.areaInput.text = null
            }
        } else {
            if (binding.areaInput.text!!.isEmpty()) {
                binding.areaInput.text = "0"
                validateAndCalculate()
            }
        }
    }

    /**
     * Same focus rules, but applied through setText, so the TextWatcher sees these changes.
     * Clearing the field is harmless because onInterestRateTextChanged skips empty text.
     */
    private fun onInterestRateFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (interestRate == 0.0) {
                binding.searchField.setText(null)
            }
        } else {
            if (binding.searchField.text!!.isEmpty()) {
                binding.searchField.setText("0")
                validateAndCalculate()
            }
        }
    }

    /**
     * Empty text is skipped, so a cleared field neither validates nor sends a rate. Otherwise the
     * parsed rate reaches the view model only when validation passes.
     */
    private fun onInterestRateTextChanged() {
        if (binding.searchField.text!!.isNotEmpty()) {
            if (validateAndCalculate()) viewModel.setBondInterestRate(interestRate)
        }
    }

    /**
     * Text that is null or empty is ignored. Any other message reveals topContainer and shows the
     * text in footerText.
     */
    private fun showError(error: String?) {
        error?.takeUnless { it.isEmpty() }?.let {
            binding.topContainer.isGone = false
            binding.footerText.text = it
        }
    }

    /**
     * Runs on every start, so returning to the fragment re-seeds the rate, repayment and debt from
     * the same intent extra. Those values then flow back into the inputs through the observers.
     */
    override fun onStart() {
        super.onStart()

        requireActivity().intent?.takeIf {
            it.hasExtra("ValleTiaActivity.ListingValleTiaModel")
        }?.let {
            // The !! assertions here and on monthlyPayment throw if the parcelable or its monthly
            // payment is missing even though the key is present.
            val listingValleTiaModel = it.getParcelableExtra<ListingValleTiaModel>(
                "ValleTiaActivity.ListingValleTiaModel"
            )!!
            viewModel.setInterestRateForAdditional(
                listingValleTiaModel.customInterestRate
            )
            viewModel.setCurrentBondRepayment(listingValleTiaModel.monthlyPayment!!.toLong())
            viewModel.setCurrentBondDebt(listingValleTiaModel.purchaseAmount)
        }
    }

    /**
     * Removes every listener that onResume sets, so no edit, focus change or click reaches the
     * view model while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        binding.areaInput.setInputTextListener(null)
        binding.maxPriceInput.setInputTextListener(null)
        binding.minPriceInput.setInputTextListener(null)
        binding.priceInput.setInputTextListener(null)

        binding.maxPriceInput.onFocusChangeListener = null
        binding.priceInput.onFocusChangeListener = null
        binding.areaInput.onFocusChangeListener = null
        binding.minPriceInput.onFocusChangeListener = null
        binding.searchField.onFocusChangeListener = null

        binding.searchField.removeTextChangedListener(this)

        binding.submitButton.setOnClickListener(null)
        binding.cancelButton.setOnClickListener(null)
    }

    /**
     * All listeners are installed here rather than at view creation, to pair them with the removal
     * in onPause.
     */
    override fun onResume() {
        super.onResume()

        binding.areaInput.setInputTextListener(this)
        binding.maxPriceInput.setInputTextListener(this)
        binding.minPriceInput.setInputTextListener(this)
        binding.priceInput.setInputTextListener(this)

        binding.maxPriceInput.setOnFocusChangeListener { _, hasFocus ->
            onBondAmountFocusChanged(hasFocus)
        }
        binding.areaInput.setOnFocusChangeListener { _, hasFocus ->
            onBondRepaymentFocusChanged(hasFocus)
        }
        binding.minPriceInput.setOnFocusChangeListener { _, hasFocus ->
            onPropertyPriceFocusChanged(hasFocus)
        }
        binding.priceInput.setOnFocusChangeListener { _, hasFocus ->
            onDepositFocusChanged(hasFocus)
        }
        binding.searchField.setOnFocusChangeListener { _, hasFocus ->
            onInterestRateFocusChanged(hasFocus)
        }

        // TextView keeps a list of watchers and accepts duplicates. Removing the watcher before
        // adding it means it is registered once, however many times onResume runs.
        binding.searchField.removeTextChangedListener(this)
        binding.searchField.addTextChangedListener(this)
        // afterTextChanged compares the focused view's tag against this value to recognise the
        // rate field.
        binding.searchField.tag = "INTEREST_RATE"

        // Calculation happens only after validation succeeds. The form section is then hidden and
        // the results section shown.
        binding.submitButton.setOnClickListener {
            if (validateAndCalculate()) {
                calculate()
                binding.middleContainer.isGone = true
                binding.bottomContainer.isGone = false
            }
        }
        // Cancel reverses the swap, showing the form again without clearing any values.
        binding.cancelButton.setOnClickListener {
            binding.middleContainer.isGone = false
            binding.bottomContainer.isGone = true
        }
    }

    /**
     * findFocus returns null when nothing in the layout has focus, and then nothing happens. Rate
     * text written while the field does not have focus is ignored.
     */
    override fun afterTextChanged(s: Editable?) {
        val focusedView = binding.root.findFocus()
        if (focusedView?.tag == "INTEREST_RATE") {
            onInterestRateTextChanged()
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // unused
    }

    /**
     * A change in any of the four calculator inputs re-validates, which can show or hide the error
     * panel. Results are recalculated only from the submit button.
     */
    override fun onInputChanged(
        sender: TextInputEditText,
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        validateAndCalculate()
    }

    companion object
}
