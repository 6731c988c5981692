/*
 * Runs a cost-calculator screen. Two numeric inputs, input1 and input2, feed the activity-scoped
 * ValleTiaViewModel, and its LiveData results come back as currency labels for bond costs,
 * transfer costs and a total. Text changes and focus loss call recalculate, which hides the error
 * container and asks the view model to validate. The action button also requests costs, but only
 * when validation passes. Listeners are attached in onResume and removed in onPause, so user
 * events reach the view model only while the fragment is resumed; onStart seeds the view model
 * from the hosting activity's intent extras.
 */
package valletia

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import ralrinia.ValleTiaViewModel
import com.google.android.material.textfield.TextInputEditText
import com.seltazo.component.view.CalculatorInputTextView
import com.seltazo.core.models.calculators.BondAndTransferCalculation
import com.seltazo.core.models.calculators.BondCostsBreakDown
import com.seltazo.core.models.calculators.TransferCostsBreakDown
import com.seltazo.view.impl.BaseViewModelFragment
import com.seltazo.view.impl.TransferDutyDialog
import app.ui.binding.CalculatorInputBinding
import app.resources.DrawableRes
import app.resources.ResourceIds
import app.resources.StyleResources
import app.util.DialogUtils
import app.util.TextFormatter2.formatCurrency
import app.viewmodel3.MapViewModelFactory as ViewModelProviderFactory

/**
 * Implements CalculatorInputListener so that both inputs route their text changes to
 * onInputChanged once they are registered in onResume.
 */
@SuppressLint("NonConstantResourceId")
class ValleTiaFragment4 : BaseViewModelFragment<ValleTiaViewModel, CalculatorInputBinding>(),
    CalculatorInputTextView.CalculatorInputListener {
    /**
     * Loaded in onCreateView and null until then.
     */
    private var expandedIcon: Drawable? = null
    /**
     * Restored in onCreateView when a saved-state Bundle exists; it stays false on first creation.
     */
    private var bondCostDetailExpanded = false

    private var collapsedIcon: Drawable? = null
    /**
     * Restored in onCreateView from the same Bundle key that is used for bondCostDetailExpanded.
     */
    private var costDetailExpanded = false
    /**
     * Must be assigned before createViewModel runs, otherwise reading this lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CalculatorInputBinding {

        return CalculatorInputBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        expandedIcon = ContextCompat.getDrawable(requireContext(), DrawableRes.expandedIcon)
        collapsedIcon = ContextCompat.getDrawable(requireContext(), DrawableRes.collapsedIcon)
        // The Bundle is null on first creation, so both flags keep their default of false.
        if (savedInstanceState != null) {
            bondCostDetailExpanded = savedInstanceState.getBoolean("BOND_COST_DETAIL_EXPANDED")
            costDetailExpanded = savedInstanceState.getBoolean("BOND_COST_DETAIL_EXPANDED")
        }
        return view
    }

    override fun createViewModel(): ValleTiaViewModel {
        // Scoped to the activity rather than the fragment, so the instance and its LiveData
        // outlive this fragment's view and are shared with anything else in that activity that
        // requests the same class.
        return ViewModelProvider(requireActivity(), viewModelProviderFactory).get(ValleTiaViewModel::class.java)
    }

    override fun observeViewModel() {
        // The purchase amount is written into input2, which the deposit getter reads, and the loan
        // amount into input1, which purchasePrice reads. Null emissions are skipped so the fields
        // keep their current text.
        viewModel.getPurchaseAmount().observe(this) { d: Long? ->
            if (d != null) {
                setDeposit(d)
            }
        }
        viewModel.getLoanAmount().observe(this) { d: Long? ->
            if (d != null) {
                setPurchasePrice(d)
            }
        }

        // Both error streams write into the same container and value text; a null or empty error
        // leaves them unchanged rather than hiding them.
        viewModel.getPurchaseAmountError().observe(this) { error: String? -> showError(error) }
        viewModel.getLoanAmountError().observe(this) { error: String? -> showError(error) }

        // In each Pair, first is the headline amount and second is its itemised breakdown.
        viewModel.getBondCostsBreakdownLive().observe(this) { pair: Pair<Double, BondCostsBreakDown> -> showBondCosts(pair.first, pair.second) }
        viewModel.getTransferCostsBreakdown().observe(this) { pair: Pair<Double, TransferCostsBreakDown> ->
            showTransferCosts(pair.first, pair.second)
        }
        viewModel.getTotalCosts().observe(this) { costs -> if (costs != null) showTotalBondCosts(costs.toDouble()) }

        // The response is unwrapped with !!, so a null emission throws; the lambda passed to
        // handleResource resets only the summary label to zero.
        viewModel.getTotalCostsError().observe(this) { response ->
            handleResource(response!!) {
                resetTotalBondCostsView()
            }
        }

        viewModel.getExtraPaymentsAmount().observe(this
        ) { response ->
            handleResource(
                response!!
            ) {
                this.showExitDialog()
            }
        }
        viewModel.getBondCostsError().observe(this) { response ->
            handleResource(
                response!!
            ) {
                resetBondCostsView()
            }
        }
        viewModel.getSecondaryCalculationError().observe(this) { response ->
            handleResource(
                response!!
            ) {
                resetTransferCostsView()
            }
        }
        // The calculation is unwrapped with !! and forwarded to the hosting activity under the
        // "BondCalculationData" key.
        viewModel.getBondAndTransferTrigger().observe(this) { calculation: BondAndTransferCalculation? -> saveCalculation(calculation!!) }
        viewModel.getBondCostsEffectiveFrom().observe(this) { title -> showNote(title as String?) }
        viewModel.getBondDataLoaded().observe(this) { loaded -> showLoadedState(loaded!!) }

    }

    /**
     * Public, unlike setPurchasePrice; it writes input2, the field that the deposit getter reads
     * back.
     */
    fun setDeposit(deposit: Long) {
        binding.input2.setValue(deposit)
    }

    private fun setPurchasePrice(purchasePrice: Long) {
        binding.input1.setValue(purchasePrice)
    }

    /**
     * Read from the input view on every access rather than cached, so each call sees the field's
     * current value.
     */
    val deposit: Long
        get() = binding.input2.value

    private val purchasePrice: Long
        get() = binding.input1.value

    /**
     * Only true changes the UI; false leaves the progress view and the action button as they were.
     */
    private fun showLoadedState(loaded: Boolean) {
        if (loaded) {
            binding.progress.visibility = View.GONE
            binding.actionButton.text = getString(ResourceIds.calculateLabel)
            binding.actionButton.isEnabled = true
        }
    }

    private fun showError(error: String?) {
        if (!error.isNullOrEmpty()) {
            binding.container.visibility = View.VISIBLE
            binding.value.text = error
        }
    }

    private fun saveCalculation(result: BondAndTransferCalculation) {
        sendToActivity("BondCalculationData", result)
    }

    /**
     * A repayment of exactly 0.0 zeroes all five labels whatever the breakdown holds. For example,
     * repayment 0.0 with bankInitiationFee 1500.0 still shows zero in label1.
     */
    private fun showBondCosts(repayment: Double, breakDown: BondCostsBreakDown) {
        if (repayment == 0.0) {
            binding.label2.text = formatCurrency("", 0.0)
            binding.label3.text = formatCurrency("", 0.0)
            binding.label1.text = formatCurrency("", 0.0)
            binding.label4.text = formatCurrency("", 0.0)
            binding.title.text = formatCurrency("", 0.0)
        } else {
            binding.label2.text = formatCurrency("", repayment)
            binding.label3.text = formatCurrency("", breakDown.bondRegistrationCost)
            binding.label1.text = formatCurrency("", breakDown.bankInitiationFee)
            binding.label4.text = formatCurrency("", breakDown.deedsOfficeLevy)
            binding.title.text = formatCurrency("", breakDown.postagesAndPetties)
        }
    }

    private fun showTotalBondCosts(repayment: Double) {
        binding.summary.text = formatCurrency("", repayment)
    }

    /**
     * Follows the same zero rule as showBondCosts; in addition, hint shows transferDuty, falling
     * back to zero when transferDuty is null.
     */
    private fun showTransferCosts(repayment: Double, transferCostsBreakDown: TransferCostsBreakDown) {
        if (repayment == 0.0) {
            binding.amount.text = formatCurrency("", 0.0)
            binding.subtitle.text = formatCurrency("", 0.0)
            binding.footerText.text = formatCurrency("", 0.0)
            binding.note.text = formatCurrency("", 0.0)
            binding.hint.text = formatCurrency("", 0.0)
        } else {
            binding.amount.text = formatCurrency("", repayment)
            binding.subtitle.text = formatCurrency("", transferCostsBreakDown.propertyTransferCost)
            binding.footerText.text = formatCurrency("", transferCostsBreakDown.deedsOfficeLevy)
            if (transferCostsBreakDown.transferDuty != null) {
                binding.hint.text = formatCurrency("", transferCostsBreakDown.transferDuty!!.toDouble())
            } else {
                binding.hint.text = formatCurrency("", 0.0)
            }
            binding.note.text = formatCurrency("", transferCostsBreakDown.postagesAndPetties)
        }
    }

    private fun showNote(note: String?) {
        if (note.isNullOrEmpty()) {
            binding.caption.visibility = View.GONE
        } else {
            binding.caption.visibility = View.VISIBLE
            binding.caption.text = getString(ResourceIds.costsNoteFormat, note)
        }
    }

    /**
     * Passes deposit first and purchasePrice second, the same order that recalculate uses for
     * validation.
     */
    private fun requestCosts() {
        viewModel.calculateLoanAmount(deposit, purchasePrice)
    }

    /**
     * Gaining focus clears a zero so that typing does not follow a leading "0". Losing focus with
     * empty text restores "0" and revalidates.
     */
    private fun onPurchaseFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (purchasePrice == 0L) {
                binding.input1.text = null
            }
        } else if (binding.input1.text!!.length == 0) {
            binding.input1.text = "0"
            recalculate()
        }
    }

    /**
     * setPurchaseAmount runs on both focus gain and loss, before the field is cleared or refilled,
     * so the view model gets the deposit value from before that step.
     */
    private fun onDepositFocusChanged(hasFocus: Boolean) {
        viewModel.setPurchaseAmount(deposit)
        if (hasFocus) {
            if (deposit == 0L) {
                binding.input2.text = null
            }
        } else if (binding.input2.text!!.length == 0) {
            binding.input2.text = "0"
            recalculate()
        }
    }

    /**
     * Every text change in either input revalidates but does not request costs; only the action
     * button does that.
     */
    override fun onInputChanged(sender: TextInputEditText, text: CharSequence?, start: Int, before: Int, count: Int) {
        recalculate()
    }

    /**
     * Removing every listener here means text, focus and click events between pause and the next
     * resume never reach the view model or open dialogs.
     */
    override fun onPause() {
        super.onPause()
        binding.input1.setInputTextListener(null)
        binding.input2.setInputTextListener(null)
        binding.input2.onFocusChangeListener = null
        binding.input1.onFocusChangeListener = null
        binding.actionButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        binding.badge.setOnClickListener(null)
        binding.icon.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.input1.setInputTextListener(this)
        binding.input2.setInputTextListener(this)
        binding.input2.setOnFocusChangeListener { v: View?, hasFocus: Boolean -> onDepositFocusChanged(hasFocus) }
        binding.input1.setOnFocusChangeListener { v: View?, hasFocus: Boolean -> onPurchaseFocusChanged(hasFocus) }
        // Costs are requested only when validation returns true. The details container is then
        // hidden and the footer shown, and secondaryButton reverses that.
        binding.actionButton.setOnClickListener {
         if (recalculate()) {
            requestCosts()
            binding.detailsContainer.visibility = View.GONE
            binding.footer.visibility = View.VISIBLE
         }
        }
        binding.secondaryButton.setOnClickListener {
            binding.detailsContainer.visibility = View.VISIBLE
            binding.footer.visibility = View.GONE
        }
        binding.badge.setOnClickListener {
            // Passes the view model's current exclusion flag so the dialog opens in the current
            // state.
            TransferDutyDialog.newInstance(viewModel.isTransferDutyExcluded(), 3)
                .show(childFragmentManager, "TransferDutyDialog")
        }
        binding.icon.setOnClickListener {
            DialogUtils.showMessageDialog(requireContext(), null, getString(ResourceIds.costsInfoMessage))
        }
    }

    /**
     * Runs on every start, so the intent extras are reapplied each time the fragment becomes
     * visible again, for example after returning from another activity.
     */
    override fun onStart() {
        super.onStart()
        val intent = requireActivity().intent
        if (intent != null) {
            if (intent.hasExtra("ValleTiaActivity.purchaseAmount")) {
                viewModel.setPurchaseAmount(intent.getLongExtra("ValleTiaActivity.purchaseAmount", 0L))
            }
            if (intent.hasExtra("ValleTiaActivity.excludeTransferDuty")) {
                viewModel.applyTransferDuty(intent.getBooleanExtra("ValleTiaActivity.excludeTransferDuty", false), 3)
            }
            if (intent.hasExtra("ValleTiaActivity.ListingValleTiaModel")) {
                viewModel.syncLoanAmount()
            }
        }
    }

    /**
     * Resets only the headline label; the breakdown labels keep their previous values.
     */
    private fun resetBondCostsView() {
        binding.label2.text = formatCurrency("", 0.0)
    }

    private fun resetTotalBondCostsView() {
        binding.summary.text = formatCurrency("", 0.0)
    }

    private fun resetTransferCostsView() {
        binding.amount.text = formatCurrency("", 0.0)
    }

    /**
     * Hides any shown error before validating; a new error reappears through the error observers.
     */
    private fun recalculate(): Boolean {
        binding.container.visibility = View.GONE
        return viewModel.validateLoanAmount(deposit, purchasePrice)
    }

    private fun showExitDialog() {
        // activity!! throws if the fragment is detached. A finishing activity gets no dialog, and
        // the positive button finishes the activity.
        val context = activity!!
        if (context.isFinishing) {
            return
        }
        AlertDialog.Builder(context, StyleResources.alertDialogTheme)
            .setTitle(ResourceIds.exitDialogTitle)
            .setMessage(ResourceIds.exitDialogMessage)
            .setPositiveButton(ResourceIds.exitDialogButton) { _, _ -> context.finish() }
            .show()
    }

    companion object
}
