/*
 * Lets the user enter loan affordability inputs and shows the results, which come from a view
 * model shared at activity scope. Three calculator inputs and the rate field feed
 * `validateAffordability` as the user edits them. The apply button runs `calculateAffordability`
 * and swaps the input panel for the results panel. View model observers write values back into the
 * inputs, the slider and the result labels. Listeners are attached in `onResume` and removed in
 * `onPause`, and `onStart` seeds the view model from a parcelable in the activity intent.
 */
package valletia

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.resources.ResourceIds
import app.ui.binding.SliderFormBinding
import app.util.TextFormatter
import app.util.TextFormatter2
import app.viewmodel3.MapViewModelFactory
import ralrinia.ValleTiaViewModel
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.seltazo.component.view.CalculatorInputTextView
import com.seltazo.core.models.listing.ListingValleTiaModel
import com.seltazo.view.impl.BaseViewModelFragment

@SuppressLint("NonConstantResourceId")
class ValleTiaFragment3 :
    BaseViewModelFragment<ValleTiaViewModel, SliderFormBinding>(),
    TextWatcher,
    Slider.OnChangeListener,
    CalculatorInputTextView.CalculatorInputListener {

    companion object {}

    /**
     * Must be assigned before `createViewModel` runs; otherwise reading this lateinit property
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SliderFormBinding {
        return SliderFormBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): ValleTiaViewModel {
        // Scoping the provider to the activity means every fragment of that activity gets the same
        // view model instance, and that instance outlives this fragment's view.
        return ViewModelProvider(requireActivity(), viewModelProviderFactory)
            .get(ValleTiaViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // `setupSlider` reads `binding`, so it has to come after the base call has produced the
        // view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupSlider()
        return view
    }

    private fun setupSlider() {
        // The slider allows 5, 10, …, 30. The initial value 20 sits on a step, and Material Slider
        // rejects a value that is off the step grid.
        binding.rangeSlider.stepSize = 5f
        binding.rangeSlider.valueFrom = 5f
        binding.rangeSlider.valueTo = 30f
        binding.rangeSlider.value = 20f
    }

    override fun observeViewModel() {
        // Value observers skip nulls. The error observers pass nulls through, and `showError`
        // ignores them.
        viewModel.getGrossMonthlyIncome().observe(this) { price ->
            price?.let { showPropertyPrice(it) }
        }
        viewModel.getNettMonthlyIncome().observe(this) { deposit ->
            deposit?.let { showDeposit(it) }
        }
        viewModel.getTotalMonthlyExpenses().observe(this) { loanTerm ->
            loanTerm?.let { showLoanTerm(it) }
        }
        viewModel.getYearsLive().observe(this) { value ->
            value?.let { applySliderValue(it) }
        }
        viewModel.getInterestRateLive().observe(this) { rate ->
            rate?.let { showInterestRate(it) }
        }
        viewModel.getNettIncomeError().observe(this) { error ->
            showError(error)
        }
        viewModel.getExpensesError().observe(this) { error ->
            showError(error)
        }
        viewModel.getYearsError().observe(this) { error ->
            showError(error)
        }
        viewModel.getInterestRateErrorLive().observe(this) { error ->
            showError(error)
        }
        viewModel.getQualifiedLoanAmount().observe(this) { amount ->
            amount?.let { showQualifiedLoanAmount(it) }
        }
        viewModel.getMonthlyRepayment().observe(this) { repayment ->
            repayment?.let { showMonthlyRepayment(it) }
        }
    }

    /**
     * Only a non-empty message reveals the hint, and nothing here hides it again.
     * `calculateIfValid` is what hides it, so a null or empty error leaves the current hint state
     * unchanged.
     */
    private fun showError(error: String?) {
        if (!error.isNullOrEmpty()) {
            binding.leftContainer.visibility = View.VISIBLE
            binding.hintText.text = error
        }
    }

    private fun showPropertyPrice(value: Long) {
        binding.priceInput.setValue(value)
    }

    private fun showMonthlyRepayment(monthlyRepayment: Double) {
        binding.nameLabel.text = TextFormatter2.formatCurrency("",monthlyRepayment)
    }

    private fun showDeposit(value: Long) {
        binding.rangeInput.setValue(value)
    }


    private fun showQualifiedLoanAmount(qualifiedLoanAmount: Double) {
        binding.rangeLabel.text = TextFormatter2.formatCurrency("",qualifiedLoanAmount)
    }

    private fun showLoanTerm(value:Long) {
        binding.amountInput.setValue(value)
    }

    fun showInterestRate(value:Double) {
       // Text written here also reaches the text watcher. `afterTextChanged` only acts when the
       // focused view carries the rate tag, so this write is not sent back to the view model
       // unless the field has focus.
       binding.nameInput.setText("$value")
    }

    /**
     * Clamps the value to the slider range, then snaps it to the nearest step from `valueFrom`.
     * For example, 23 gives (23 − 5) / 5 = 3.6, which rounds to 4, so 5 + 4 × 5 = 25. A value of 2
     * clamps to 5, and 40 clamps to 30.
     */
    fun applySliderValue(value: Int) {
        var sliderValue = value.toFloat()
        if (sliderValue < binding.rangeSlider.valueFrom) {
            sliderValue = binding.rangeSlider.valueFrom
        } else if (sliderValue > binding.rangeSlider.valueTo) {
            sliderValue = binding.rangeSlider.valueTo
        }

        val step = binding.rangeSlider.stepSize
        sliderValue = binding.rangeSlider.valueFrom +
            Math.round((sliderValue - binding.rangeSlider.valueFrom) / step) * step

        binding.rangeSlider.value = sliderValue
        // Called directly because the slider change listener is only attached between `onResume`
        // and `onPause`.
        showSliderValue(sliderValue)
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        showSliderValue(value)
    }

    private fun showSliderValue(value: Float) {
        binding.captionText.text = getString(ResourceIds.slider_years_label, value.toInt())
        // Posting defers the positioning until layout has run, so the caption's width reflects its
        // new text.
        binding.root.post { updateSliderLabelPosition() }
    }

    /**
     * Puts the caption over the thumb. For example, value 20 in 5..30 gives (20 − 5) / 25 = 0.6;
     * on a 500 px track thumbX is 300, and the caption's left edge is the slider x plus side
     * padding plus 300 minus half the caption width.
     */
    private fun updateSliderLabelPosition() {
        val valueRange = binding.rangeSlider.valueTo - binding.rangeSlider.valueFrom
        val percentage = (binding.rangeSlider.value - binding.rangeSlider.valueFrom) / valueRange
        val sliderWidth = binding.rangeSlider.trackWidth
        val thumbX = percentage * sliderWidth

        // Horizontal offset + visual padding, centring the TextView on the thumb
        val offset = binding.captionText.width / 2
        val labelStartX = binding.rangeSlider.x + binding.rangeSlider.trackSidePadding - offset
        binding.captionText.x = thumbX + labelStartX
        binding.captionText.visibility = View.VISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * The watcher is only registered on the rate field. The focus tag check filters out
     * programmatic text changes while another view, or none, has focus.
     */
    override fun afterTextChanged(s: Editable?) {
        val focus = binding.root.findFocus()
        if (focus?.tag == "INTEREST_RATE") {
            onInterestRateTextChanged()
        }
    }

    private fun onInterestRateTextChanged() {
        val text = binding.nameInput.text!!
        // An emptied field skips the view model update, so clearing the text does not overwrite
        // the stored rate.
        if (text.isNotEmpty()) {
            viewModel.setInterestRateForAffordability(getInterestRate())
            calculateIfValid()
        }
    }

    override fun onInputChanged(
        sender: TextInputEditText,
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        calculateIfValid()
    }

    /**
     * Hides the error hint first, so any hint shown afterwards comes from this validation round.
     * The boolean result gates the apply button.
     */
    private fun calculateIfValid(): Boolean {
        binding.leftContainer.visibility = View.GONE
        return viewModel.validateAffordability(
            getPropertyPrice(),
            getDepositValue(),
            getLoanTermValue(),
            getSliderValue(),
            getInterestRate()
        )
    }

    /**
     * Reached only from the apply button, after validation has passed.
     */
    private fun calculate() {
        viewModel.calculateAffordability(
            getPropertyPrice(),
            getDepositValue(),
            getLoanTermValue(),
            getSliderValue(),
            getInterestRate()
        )
    }

    private fun getPropertyPrice(): Long {
        return binding.priceInput.value
    }

    private fun getDepositValue(): Long {
        return binding.rangeInput.value
    }

    private fun getLoanTermValue(): Long {
       return binding.amountInput.value
    }

    fun getSliderValue(): Int {
        // Slider values stay on multiples of 5, so truncating to Int loses nothing.
        return binding.rangeSlider.value.toInt()
    }

    fun getInterestRate(): Double {
        return TextFormatter.parseDoubleSafe(binding.nameInput.text.toString())
    }

    /**
     * Mirrors `onResume` so no input, slider or button callbacks arrive while the fragment is
     * paused. The rate tag is left set.
     */
    override fun onPause() {
        super.onPause()
        // Remove listeners
        binding.priceInput.setInputTextListener(null)
        binding.rangeInput.setInputTextListener(null)
        binding.amountInput.setInputTextListener(null)
        binding.priceInput.onFocusChangeListener = null
        binding.rangeInput.onFocusChangeListener = null
        binding.amountInput.onFocusChangeListener = null
        binding.nameInput.onFocusChangeListener = null
        binding.nameInput.removeTextChangedListener(this)
        binding.rangeSlider.removeOnChangeListener(this)
        binding.applyButton.setOnClickListener(null)
        binding.resetButton.setOnClickListener(null)
        binding.titleText.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        // CalculatorInputTextView listeners
        binding.priceInput.setInputTextListener(this)
        binding.rangeInput.setInputTextListener(this)
        binding.amountInput.setInputTextListener(this)

        // Focus listeners
        binding.priceInput.setOnFocusChangeListener { _, hasFocus ->
            handlePropertyPriceFocus(hasFocus)
        }

        binding.rangeInput.setOnFocusChangeListener { _, hasFocus ->
            handleDepositFocus(hasFocus)
        }

        binding.amountInput.setOnFocusChangeListener { _, hasFocus ->
            handleLoanTermFocus(hasFocus)
        }

        binding.nameInput.setOnFocusChangeListener { _, hasFocus ->
            handleInterestRateFocus(hasFocus)
        }

        // Interest rate text watcher
        binding.nameInput.addTextChangedListener(this)
        // `afterTextChanged` matches on this tag to tell user edits of the rate field apart from
        // other changes.
        binding.nameInput.tag = "INTEREST_RATE"

        // Slider listener
        binding.rangeSlider.addOnChangeListener(this)

        // Buttons
        binding.applyButton.setOnClickListener {
            // Results replace the input panel only when validation succeeds. Otherwise the panels
            // stay as they are and any error shows in the hint.
            if (calculateIfValid()) {
                calculate()
                binding.rightContainer.visibility = View.GONE
                binding.bottomContainer.visibility = View.VISIBLE
            }
        }

        // Only swaps the panels back; the inputs keep their values.
        binding.resetButton.setOnClickListener {
            binding.rightContainer.visibility = View.VISIBLE
            binding.bottomContainer.visibility = View.GONE
        }

        binding.titleText.setOnClickListener {
            viewModel.clearListingError()
        }
    }

    /**
     * Gaining focus with a value of 0 clears the text so the user types over it. Losing focus with
     * empty text restores "0" and revalidates, so validation never sees a blank field.
     */
    private fun handlePropertyPriceFocus(hasFocus: Boolean) {
        if (hasFocus) {
            if (getPropertyPrice() == 0L) {
                binding.priceInput.text = null
            }
        } else {
            val text = binding.priceInput.text!!
            if (text.isEmpty()) {
                binding.priceInput.text = "0"
                calculateIfValid()
            }
        }
    }

    /**
     * Same focus pattern as the price input, applied to `rangeInput`.
     */
    private fun handleDepositFocus(hasFocus: Boolean) {
        if (hasFocus) {
            if (getDepositValue() == 0L) {
                binding.rangeInput.text = null
            }
        } else {
            val text = binding.rangeInput.text!!
            if (text.isEmpty()) {
                binding.rangeInput.text = "0"
                calculateIfValid()
            }
        }
    }

    /**
     * Same focus pattern as the price input, applied to `amountInput`.
     */
    private fun handleLoanTermFocus(hasFocus: Boolean) {
        if (hasFocus) {
            if (getLoanTermValue() == 0L) {
                binding.amountInput.text = null
            }
        } else {
            val text = binding.amountInput.text!!
            if (text.isEmpty()) {
                binding.amountInput.text = "0"
                calculateIfValid()
            }
        }
    }

    /**
     * Same pattern for the rate field, but it compares the parsed Double with 0.0 and writes
     * through `setText`.
     */
    private fun handleInterestRateFocus(hasFocus: Boolean) {
        if (hasFocus) {
            if (getInterestRate() == 0.0) {
                binding.nameInput.setText(null)
            }
        } else {
            val text = binding.nameInput.text!!
            if (text.isEmpty()) {
                binding.nameInput.setText("0")
                calculateIfValid()
            }
        }
    }

    /**
     * Runs on every start, so coming back to the fragment reapplies the listing's values over any
     * edits. The rate and years are set before the rest of the listing inputs.
     */
    override fun onStart() {
        super.onStart()
        val intent: Intent? = requireActivity().intent
        if (intent != null && intent.hasExtra("ValleTiaActivity.ListingValleTiaModel")) {
            // The `!!` throws if the extra exists but holds null or cannot be read as this type.
            val listingValleTiaModel = intent.getParcelableExtra<ListingValleTiaModel>("ValleTiaActivity.ListingValleTiaModel")!!
            viewModel.apply {
                setInterestRateForAffordability(listingValleTiaModel.customInterestRate)
                setAffordabilityYears(listingValleTiaModel.years)
                applyListingInputs(listingValleTiaModel)
            }
        }
    }
}
