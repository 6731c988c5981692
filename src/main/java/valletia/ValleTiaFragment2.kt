/*
 * Runs a loan calculator screen. It reads a purchase amount, a deposit, a loan term from a slider
 * and an interest rate from a text field, validates them through a view model shared with the host
 * activity, and shows the LiveData results: monthly payment, bond, transfer and once-off costs,
 * minimum gross and error messages. Input listeners are attached in onResume and removed in
 * onPause, so user edits are handled only while the fragment is resumed. onStart seeds the view
 * model from the activity intent, and the observers registered in observeViewModel then write
 * those values back into the views.
 */
package valletia

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.resources.ResourceIds
import app.resources.StyleResources
import app.ui.binding.CalculatorBinding
import app.util.TextFormatter2 as TextFormatter
import app.util.TextFormatter2
import app.viewmodel3.MapViewModelFactory
import ralrinia.ValleTiaViewModel
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.seltazo.component.view.CalculatorInputTextView
import com.seltazo.core.models.listing.ListingValleTiaModel
import com.seltazo.view.impl.BaseViewModelFragment
import com.seltazo.view.impl.TransferDutyDialog

@SuppressLint("NonConstantResourceId")
class ValleTiaFragment2 : BaseViewModelFragment<ValleTiaViewModel, CalculatorBinding>(),
    TextWatcher, Slider.OnChangeListener, CalculatorInputTextView.CalculatorInputListener {

    companion object {}

    /**
     * Must be assigned before createViewModel runs. Reading this lateinit property while it is
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    private fun calculate() {
        // Each argument is read from its view at call time, so the request sees whatever the
        // fields hold right now.
        viewModel.calculateBondFromInputs(this.depositAmount, this.purchaseAmount, this.loanTerm, this.interestRate)
    }

    private fun resetBondText() {
        // The three reset helpers write a formatted zero into one result view each. They are
        // called from observeViewModel when the matching error resource is handled.
        binding.maxLabel.text = TextFormatter.formatCurrency("", 0.0)
    }

    private fun resetOnceOffText() {
        binding.maxUnit.text = TextFormatter.formatCurrency("", 0.0)
    }

    private fun resetTransferText() {
        binding.errorText.text = TextFormatter.formatCurrency("", 0.0)
    }

    private val purchaseAmount: Long
        get() = binding.minInput.value

    /**
     * Only the loaded case changes anything: the spinner is hidden and the button is relabelled
     * and enabled. A false value leaves the views exactly as they are.
     */
    private fun onLoadedChangedVisibility(loaded: Boolean) {
        if (loaded) {
            this.binding.progressBar.visibility = View.GONE
            this.binding.resetButton.text = this.getString(ResourceIds.calculateButtonLabel)
            this.binding.resetButton.isEnabled = true
        }
    }

    /**
     * The guard matters because this runs from a posted runnable, which can execute after the
     * binding has gone.
     */
    private fun updateSliderThumb() {
        if (isBindingInitialized) {
            val width = this.binding.rangeSlider.valueTo - this.binding.rangeSlider.valueFrom
            // Maps the slider value to a pixel position along the track. With the range 5..30 set
            // in initSlider, a value of 20 gives (20 - 5) / 25 = 0.6, so a 500 px track puts the
            // thumb 300 px along.
            val value = (this.binding.rangeSlider.value - this.binding.rangeSlider.valueFrom) / width * this.binding.rangeSlider.trackWidth
            // Shifts that position into the parent's coordinates by adding the slider's x and side
            // padding. Subtracting half the caption width centres the caption over the thumb.
            val offset = this.binding.rangeSlider.x + this.binding.rangeSlider.trackSidePadding - this.binding.captionText.width / 2
            this.binding.captionText.x = value + offset
            this.binding.captionText.visibility = View.VISIBLE
        }
    }

    private fun initSlider() {
        // Gives six possible terms: 5, 10, 15, 20, 25 and 30, starting at 20. setLoanTerm clamps
        // incoming values to this same range.
        this.binding.rangeSlider.stepSize = 5f
        this.binding.rangeSlider.valueFrom = 5f
        this.binding.rangeSlider.valueTo = 30f
        this.binding.rangeSlider.value = 20f
    }

    private fun validateAndCalculate(): Boolean {
        // Hides the error row before each validation. The error observers then show it again
        // through showError if the view model reports a message.
        this.binding.chipRow.visibility = View.GONE
        return viewModel.validateBond(this.depositAmount, this.purchaseAmount, this.loanTerm, this.interestRate)
    }

    /**
     * On focus, a zero amount is cleared so the user can type without deleting a 0 first. On
     * losing focus, an empty field is set back to "0" and revalidated.
     */
    private fun onPurchaseFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (this.purchaseAmount == 0L) {
                this.binding.minInput.text = null
            }
        } else if (this.binding.minInput.text!!.isEmpty()) {
            this.binding.minInput.text = "0"
            this.validateAndCalculate()
        }
        // Copies the raw input text into minUnit, unlike setPurchaseAmount, which writes a
        // currency-formatted value there.
        this.binding.minUnit.text = this.binding.minInput.text
    }

    /**
     * Empty text is ignored, so clearing the field while typing does not push a rate or trigger
     * validation. The rate reaches the view model only once the inputs pass validation.
     */
    private fun onInterestRateTextChanged() {
        // setBondInterestRate is called only when validateBond returns true.
        if (this.binding.searchInput.text!!.isNotEmpty()) {
            if (this.validateAndCalculate()) this.viewModel.setBondInterestRate(this.interestRate)
        }
    }

    /**
     * Same clear-on-focus and restore-on-blur rule as the purchase field, applied to the interest
     * rate text.
     */
    private fun onInterestRateFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (this.interestRate == 0.0) {
                this.binding.searchInput.setText(null as String?)
            }
        } else if (this.binding.searchInput.text!!.isEmpty()) {
            this.binding.searchInput.setText("0")
            this.validateAndCalculate()
        }
    }

    private fun onDepositFocusChanged(hasFocus: Boolean) {
        this.viewModel.setPurchaseAmount(this.depositAmount)
        if (hasFocus) {
            if (this.depositAmount == 0L) {
                this.binding.maxInput.text = null
            }
        } else if (this.binding.maxInput.text!!.isEmpty()) {
            this.binding.maxInput.text = "0"
            this.validateAndCalculate()
        }
    }

    private fun showError(error: String?) {
        // A null or empty message does nothing here, so the row stays hidden from the last
        // validateAndCalculate until a real message arrives.
        if (!error.isNullOrEmpty()) {
            this.binding.chipRow.visibility = View.VISIBLE
            this.binding.countText.text = error
        }
    }

    private fun setMinimumGross(minimumGross: Double) {
        this.binding.hintText.text = TextFormatter.formatCurrency("", minimumGross)
    }

    private fun setMonthlyPayment(monthlyPayment: Double) {
        this.binding.valueText.text = TextFormatter.formatCurrency("", monthlyPayment)
    }

    private fun updateSliderLabel(value: Float) {
        // The label shows the term as whole years. The thumb position is computed in a posted
        // runnable so that it runs after the new text has been laid out and captionText.width is
        // current.
        this.binding.captionText.text = this.getString(ResourceIds.loanTermYearsFormat, value.toInt())
        this.binding.root.post { this.updateSliderThumb() }
    }

    private fun setOnceOffCosts(onceOffCosts: Double) {
        // The zero and non-zero branches produce the same text, a formatted value for the given
        // amount. setTransferCost and setBondCost below follow the same pattern.
        if (onceOffCosts == 0.0) {
            this.binding.maxUnit.text = TextFormatter.formatCurrency("", 0.0)
        } else {
            this.binding.maxUnit.text = TextFormatter.formatCurrency("", onceOffCosts)
        }
    }

    private fun setTransferCost(transferCost: Double) {
        if (transferCost == 0.0) {
            this.binding.errorText.text = TextFormatter.formatCurrency("", 0.0)
        } else {
            this.binding.errorText.text = TextFormatter.formatCurrency("", transferCost)
        }
    }

    private fun setBondCost(bondCost: Double) {
        if (bondCost == 0.0) {
            this.binding.maxLabel.text = TextFormatter.formatCurrency("", 0.0)
        } else {
            this.binding.maxLabel.text = TextFormatter.formatCurrency("", bondCost)
        }
    }

    private fun setPurchaseAmount(value: Long) {
        // Sets the numeric value on the input view and a currency-formatted copy on minUnit.
        this.binding.minInput.setValue(value)
        this.binding.minUnit.text = TextFormatter.formatCurrency("", value.toDouble())
    }

    val loanTerm: Int
        get() = this.binding.rangeSlider.value.toInt()

    private fun showExitDialog() {
        // This throws if the fragment is not attached to an activity. The isFinishing check stops
        // the dialog from being shown on an activity that is already closing.
        val activity = this.activity!!
        if (!activity.isFinishing) {
            AlertDialog.Builder(activity, StyleResources.dialogTheme)
                .setTitle(ResourceIds.exitDialogTitle)
                .setMessage(ResourceIds.exitDialogMessage)
                .setPositiveButton(ResourceIds.exitDialogButton) { _, _ -> activity.finish() }
                .show()
        }
    }

    val interestRate: Double
        get() = TextFormatter2.parseDoubleSafe(this.binding.searchInput.text.toString())

    val depositAmount: Long
        get() = binding.maxInput.value

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CalculatorBinding {
        return CalculatorBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): ValleTiaViewModel {
        // Shared with the host activity
        return ViewModelProvider(requireActivity(), viewModelProviderFactory)
            .get(ValleTiaViewModel::class.java)
    }

    override fun observeViewModel() {
        // Each value observer ignores nulls and forwards the value to the setter it names, which
        // writes it into the view that setter targets. Each error observer routes its message to
        // the single shared error row.
        viewModel.getPurchaseAmount().observe(this) { value ->
            if (value != null) setDepositAmount(value)
        }
        viewModel.getPurchaseAmountError().observe(this) { error ->
            showError(error)
        }
        viewModel.getDepositAmount().observe(this) { value ->
            if (value != null) setPurchaseAmount(value)
        }
        viewModel.getDepositError().observe(this) { error ->
            showError(error)
        }
        viewModel.getYearsLive().observe(this) { value ->
            if (value != null) setLoanTerm(value)
        }
        viewModel.getYearsError().observe(this) { error ->
            showError(error)
        }
        viewModel.getInterestRateLive().observe(this) { value ->
            if (value != null) setInterestRate(value)
        }
        viewModel.getInterestRateErrorLive().observe(this) { error ->
            showError(error)
        }
        viewModel.getMonthlyPayment().observe(this) { value ->
            setMonthlyPayment(value.toDouble())
        }
        // Only the first element of each breakdown pair is shown.
        viewModel.getBondCostsBreakdownLive().observe(this) { pair ->
            setBondCost(pair.first.toDouble())
        }
        viewModel.getTransferCostsBreakdown().observe(this) { pair ->
            setTransferCost(pair.first.toDouble())
        }
        viewModel.getExtraPaymentsAmount().observe(this) { resource ->
            handleResource(resource) { showExitDialog() }
        }
        viewModel.getBondCostsError().observe(this) { resource ->
            handleResource(resource) { resetBondText() }
        }
        viewModel.getSecondaryCalculationError().observe(this) { resource ->
            handleResource(resource) { resetTransferText() }
        }
        viewModel.getMinimumGross().observe(this) { value ->
            setMinimumGross(value)
        }
        viewModel.getTotalUpfrontCosts().observe(this) { value ->
            setOnceOffCosts(value)
        }
        viewModel.getUpfrontCostsError().observe(this) { resource ->
            handleResource(resource) { resetOnceOffText() }
        }
        // Shows summaryText only while the view model reports the flag as true.
        viewModel.getTransferDutyExcludedLive().observe(this) { flag ->
            binding.summaryText.visibility = if (flag) View.VISIBLE else View.GONE
        }
        viewModel.getBondDataLoaded().observe(this) { value ->
            onLoadedChangedVisibility(value)
        }
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        updateSliderLabel(value)
    }

    override fun afterTextChanged(field: Editable) {
        // Reacts only when the focused view carries the tag set in onResume. Text written into the
        // rate field while another view has focus is not fed back into validation.
        if (binding.root.findFocus()?.tag == "INTEREST_RATE") {
            onInterestRateTextChanged()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onInputChanged(sender: TextInputEditText, text: CharSequence?, start: Int, before: Int, count: Int) {
        // Any edit in either amount input triggers validation straight away.
        validateAndCalculate()
    }

    fun setInterestRate(value: Double) {
        // Writing the text here fires afterTextChanged. That only leads to validation if the rate
        // field itself holds focus.
        binding.searchInput.setText(value.toString())
    }

    fun setDepositAmount(value: Long) {
        binding.maxInput.setValue(value)
    }

    fun setLoanTerm(value: Int) {
        // Clamps to the slider range, so 35 becomes 30 and 3 becomes 5. The label is refreshed
        // with the clamped value.
        val snapped = value.toFloat().coerceIn(binding.rangeSlider.valueFrom, binding.rangeSlider.valueTo)
        binding.rangeSlider.value = snapped
        updateSliderLabel(snapped)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after super.onCreateView, which is assumed to inflate the binding through
        // createBinding, so the slider exists when it is configured.
        initSlider()
        return view
    }

    override fun onPause() {
        // Removes every listener added in onResume, so text, focus, slider and click events are
        // not handled while the fragment is paused.
        super.onPause()
        binding.minInput.setInputTextListener(null)
        binding.maxInput.setInputTextListener(null)
        binding.minContainer.setOnClickListener(null)
        binding.maxContainer.setOnClickListener(null)
        binding.maxInput.setOnFocusChangeListener(null)
        binding.minInput.setOnFocusChangeListener(null)
        binding.searchInput.setOnFocusChangeListener(null)
        binding.searchInput.removeTextChangedListener(this)
        binding.rangeSlider.removeOnChangeListener(this)
        binding.resetButton.setOnClickListener(null)
        binding.applyButton.setOnClickListener(null)
        binding.iconImage.setOnClickListener(null)
        binding.leftPanel.setOnClickListener(null)
        binding.centerPanel.setOnClickListener(null)
        binding.bottomPanel.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.minInput.setInputTextListener(this)
        binding.maxInput.setInputTextListener(this)
        binding.maxInput.setOnFocusChangeListener { _, hasFocus -> onDepositFocusChanged(hasFocus) }
        binding.minInput.setOnFocusChangeListener { _, hasFocus -> onPurchaseFocusChanged(hasFocus) }
        binding.searchInput.setOnFocusChangeListener { _, hasFocus -> onInterestRateFocusChanged(hasFocus) }
        binding.searchInput.addTextChangedListener(this)
        // The tag has to be set before any text change reaches afterTextChanged, which uses it to
        // tell the rate field apart from other views.
        binding.searchInput.tag = "INTEREST_RATE"
        binding.resetButton.setOnClickListener {
            // Both calculation and the panel swap happen only when validation passes. applyButton
            // swaps the two panels back.
            if (validateAndCalculate()) {
                calculate()
                binding.rightPanel.visibility = View.GONE
                binding.sliderRow.visibility = View.VISIBLE
            }
        }
        binding.applyButton.setOnClickListener {
            binding.rightPanel.visibility = View.VISIBLE
            binding.sliderRow.visibility = View.GONE
        }
        binding.rangeSlider.addOnChangeListener(this)
        binding.iconImage.setOnClickListener {
            // Opens the dialog with the view model's current flag. The 0 is passed through
            // unchanged.
            TransferDutyDialog.newInstance(viewModel.isTransferDutyExcluded(), 0)
                .show(childFragmentManager, "TransferDutyDialog")
        }
        // Each of these three panels clears one error state in the view model when tapped.
        binding.leftPanel.setOnClickListener { viewModel.clearBondDataError() }
        binding.centerPanel.setOnClickListener { viewModel.clearBondCostsError() }
        binding.bottomPanel.setOnClickListener { viewModel.clearAffordabilityError() }
    }

    override fun onStart() {
        super.onStart()
        // Each extra is read only if it is present, so a missing key leaves that part of the view
        // model untouched. The observers then copy any new values into the views.
        val intent = requireActivity().intent
        if (intent != null) {
            if (intent.hasExtra("ValleTiaActivity.purchaseAmount")) {
                viewModel.setPurchaseAmount(intent.getLongExtra("ValleTiaActivity.purchaseAmount", 0L))
            }
            if (intent.hasExtra("ValleTiaActivity.excludeTransferDuty")) {
                viewModel.applyTransferDuty(intent.getBooleanExtra("ValleTiaActivity.excludeTransferDuty", false), 0)
            }
            if (intent.hasExtra("ValleTiaActivity.ListingValleTiaModel")) {
                val parcelableExtra: ListingValleTiaModel =
                    intent.getParcelableExtra<ListingValleTiaModel>("ValleTiaActivity.ListingValleTiaModel")!!
                viewModel.setBondYears(parcelableExtra.years)
                viewModel.setBondInterestRate(parcelableExtra.customInterestRate)
                viewModel.setDepositAmount(parcelableExtra.depositAmount)
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

// The names this fragment uses for the views of its layout, read from the binding's fields.
private val CalculatorBinding.minInput get() = firstInput
/**
 * These accessors give the binding's generically named views role names. The rest of the fragment
 * refers to its views only through these names.
 */
private val CalculatorBinding.maxInput get() = secondInput
private val CalculatorBinding.searchInput get() = editText
private val CalculatorBinding.rangeSlider get() = slider
private val CalculatorBinding.applyButton get() = firstButton
private val CalculatorBinding.resetButton get() = secondButton
private val CalculatorBinding.iconImage get() = imageView
private val CalculatorBinding.summaryText get() = firstTextView
private val CalculatorBinding.bottomPanel get() = secondTextView
private val CalculatorBinding.minContainer get() = thirdTextView
private val CalculatorBinding.maxContainer get() = fourthTextView
private val CalculatorBinding.minUnit get() = fifthTextView
private val CalculatorBinding.maxLabel get() = sixthTextView
private val CalculatorBinding.maxUnit get() = seventhTextView
private val CalculatorBinding.errorText get() = eighthTextView
private val CalculatorBinding.countText get() = ninthTextView
private val CalculatorBinding.hintText get() = tenthTextView
private val CalculatorBinding.valueText get() = eleventhTextView
private val CalculatorBinding.captionText get() = twelfthTextView
/**
 * chipRow is the shared error row that showError reveals and validateAndCalculate hides.
 */
private val CalculatorBinding.chipRow get() = firstLayout
private val CalculatorBinding.leftPanel get() = secondLayout
private val CalculatorBinding.centerPanel get() = thirdLayout
/**
 * rightPanel and sliderRow are always toggled together in opposite directions by the reset and
 * apply buttons.
 */
private val CalculatorBinding.rightPanel get() = fourthLayout
private val CalculatorBinding.sliderRow get() = fifthLayout
